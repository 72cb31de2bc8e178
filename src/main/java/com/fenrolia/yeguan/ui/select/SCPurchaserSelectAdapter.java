/*
 * Shows the chosen-from list of ItemBean names in a RecyclerView, with the selected item in yellow
 * text and a visible check icon and the others in black with the icon hidden. The list is held by
 * reference, so the owner changes the selection flags in place and calls notifyDataSetChanged.
 * Each row click passes its adapter position to the CallbackListener.
 */
package com.fenrolia.yeguan.ui.select;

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

public class SCPurchaserSelectAdapter extends RecyclerView.Adapter<SCPurchaserSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<ItemBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Must be set through setCallbackListener before any row can be clicked, because onClick calls
     * it without a null check.
     */
    public CallbackListener callListener;


    //构造方法
    public SCPurchaserSelectAdapter(Context mContext, List<ItemBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SCPurchaserSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sc_item_select_purshacer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getName());
        // Both branches set the color and the icon because holders are recycled. Otherwise a
        // reused row would keep the previous row's selected look.
        if (bean.isSelect()) {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_yellow));
            holder.ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
            holder.ivIsSelect.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. This stays right because the owner
                // rebinds every row with notifyDataSetChanged after each change.
                callListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivIsSelect;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            ivIsSelect = itemView.findViewById(R.id.ivIsSelect);
        }
    }
    public interface CallbackListener {
        public void itemClick(int positon);
    }
    public void setCallbackListener(CallbackListener callbackListener) {
        this.callListener = callbackListener;
    }
}
