/*
 * Binds a list of ItemBean rows to a RecyclerView and reports taps by position. Rows reuse the
 * second-level list row layout with its arrow hidden. Each bound row's click handler calls the
 * listener directly, so setCallbackListener has to be called before any row is tapped.
 */
package com.fenrolia.yeguan.views.brandselectbar.third;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.views.brandselectbar.ItemBean;

import java.util.List;

/**
 * The model list; rows as the series list's, without the arrow.
 */
public class SCThirdRightSelectViewAdapter extends RecyclerView.Adapter<SCThirdRightSelectViewAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDatas;
    private CallbackListener callListener;

    public SCThirdRightSelectViewAdapter(Context context, List<ItemBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sc_item_brand_second_list, parent, false);
        // The arrow is hidden once, when the view is inflated, so recycled holders keep it hidden
        // without any work in onBindViewHolder.
        view.findViewById(R.id.ivOpen).setVisibility(View.GONE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(mDatas.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it still matches the row after rows above it are inserted or removed
                // without a rebind.
                callListener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public interface CallbackListener {
        void itemClick(int position);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callListener = callbackListener;
    }
}
