/*
 * Binds ItemBean rows as series entries with a name, in yellow when selected, and an arrow whose
 * visibility follows isFromAddCar. Each bind sets two listeners: the row reports itemClick and the
 * arrow reports open, both through the CallbackListener, which must be set before the first tap.
 */
package com.fenrolia.yeguan.views.brandselectbar.second;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.util.ResourceUtils;
import com.fenrolia.yeguan.views.brandselectbar.ItemBean;

import java.util.List;

/**
 * The series list. A tap on the row picks the series; the arrow (not shown when adding a car,
 * where a tap already opens the models) opens its models.
 */
public class SCSecondRightSelectViewAdapter extends RecyclerView.Adapter<SCSecondRightSelectViewAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDatas;
    /**
     * Set once in the constructor; every bound row uses it.
     */
    private boolean isFromAddCar;
    private CallbackListener callListener;

    public SCSecondRightSelectViewAdapter(Context context, List<ItemBean> datas, boolean isFromAddCar) {
        this.mContext = context;
        this.mDatas = datas;
        this.isFromAddCar = isFromAddCar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_brand_second_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ItemBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvTitle.setTextColor(ResourceUtils.getColor(mContext, bean.isSelect() ? R.color.text_yellow : R.color.text_black));
        // GONE rather than INVISIBLE, so when adding a car the arrow takes no space and cannot be
        // tapped.
        holder.ivOpen.setVisibility(isFromAddCar ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at tap time, so a row moved since
                // binding reports its present place.
                callListener.itemClick(holder.getAdapterPosition());
            }
        });
        // The arrow handles its own taps, so tapping it calls open without also calling itemClick.
        holder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callListener.open(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivOpen;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivOpen = itemView.findViewById(R.id.ivOpen);
        }
    }

    public interface CallbackListener {
        void itemClick(int position);

        void open(int position);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callListener = callbackListener;
    }
}
