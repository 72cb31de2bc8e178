/*
 * Binds ItemBean rows in two view types, picked per row by whether it holds recommend brands. A
 * recommend row gets a five-column grid with its own SCCarBrandRecommendAdapter; a plain row shows
 * the name, in yellow when selected. Taps go out through the CallbackListener: itemClick with the
 * row's position in this list, itemRecommendClick with the brand's position inside the grid.
 * setCallbackListener must be called before the first tap.
 */
package com.fenrolia.yeguan.views.brandselectbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.ui.select.SCCarBrandRecommendAdapter;
import com.fenrolia.yeguan.util.ResourceUtils;

import java.util.List;

/**
 * The brand list: the row holding recommend brands shows them as a grid, every other row is one
 * brand (or "不限").
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BRAND = 0;
    private static final int TYPE_RECOMMEND = 1;

    private Context mContext;
    private List<ItemBean> mDatas;
    /**
     * Decides the title of the recommend row only.
     */
    private boolean isRecommend;
    private LayoutInflater mInflater;
    private CallbackListener callListener;

    /** isRecommend: the recommend row is titled as hot brands, else as brands used lately. */
    public BrandAdapter(Context context, List<ItemBean> datas, boolean isRecommend) {
        this.mContext = context;
        this.mDatas = datas;
        this.isRecommend = isRecommend;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any row whose recommend list is non-null, even an empty one, gets the grid layout.
        return mDatas.get(position).getRecommendBrands() != null ? TYPE_RECOMMEND : TYPE_BRAND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RECOMMEND) {
            return new RecommendHolder(mInflater.inflate(R.layout.sc_item_brand_recommend_list, parent, false));
        }
        return new BrandHolder(mInflater.inflate(R.layout.sc_item_brand_first_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemBean bean = mDatas.get(position);
        if (holder instanceof RecommendHolder) {
            RecommendHolder recommend = (RecommendHolder) holder;
            recommend.tvRecommendTitle.setText(isRecommend ? "热门品牌" : "常用品牌");
            // A new inner adapter is built on every bind, so a rebound recommend row shows the
            // bean's current brand list.
            SCCarBrandRecommendAdapter adapter = new SCCarBrandRecommendAdapter(mContext, bean.getRecommendBrands());
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position is inside the recommend brands, not the outer list; the outer
                    // position of the recommend row is not passed on.
                    callListener.itemRecommendClick(position);
                }
            });
            recommend.rvRecommend.setAdapter(adapter);
            return;
        }
        BrandHolder brand = (BrandHolder) holder;
        brand.tvCity.setText(bean.getName());
        // Selection is only read here; after changing it, this adapter has to be notified before
        // the colour changes on screen.
        brand.tvCity.setTextColor(ResourceUtils.getColor(mContext, bean.isSelect() ? R.color.text_yellow : R.color.text_black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so a row that moved
                // since binding reports where it is now.
                callListener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        TextView tvCity;

        BrandHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
        }
    }

    static class RecommendHolder extends RecyclerView.ViewHolder {
        TextView tvRecommendTitle;
        RecyclerView rvRecommend;

        RecommendHolder(View itemView) {
            super(itemView);
            tvRecommendTitle = itemView.findViewById(R.id.tvRecommendTitle);
            rvRecommend = itemView.findViewById(R.id.rvRecommend);
            // The grid manager is set once per holder, when it is created, so it is not replaced
            // on each rebind.
            rvRecommend.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
        }
    }

    public interface CallbackListener {
        void itemClick(int position);

        /** position in the recommend brands. */
        void itemRecommendClick(int position);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callListener = callbackListener;
    }
}
