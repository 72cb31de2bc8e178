/*
 * Fills grid cells for recommended car brands, each with the brand name and its logo loaded as a
 * rounded image, with a default error drawable as the fallback.
 */
package com.fenrolia.yeguan.ui.select;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.model.SCCarBrandResponse;
import com.fenrolia.yeguan.util.GlideUtil;

import java.util.List;

public class SCCarBrandRecommendAdapter extends BaseQuickAdapter<SCCarBrandResponse> {

    /**
     * Kept here because the super constructor used takes only the layout and data, while GlideUtil
     * needs a context.
     */
    private Context context;

    public SCCarBrandRecommendAdapter(Context context, List<SCCarBrandResponse> data) {
        super(R.layout.sc_item_car_brand_recommend_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCCarBrandResponse item) {
        helper.setText(R.id.tvBrand, item.getName());
        ImageView imgview = helper.getView(R.id.ivBrand);
        GlideUtil.loadRoundImg(context, item.getLogo(), imgview, R.mipmap.default_error);
    }

}
