/*
 * Binds each nearby-location row in a list: the title shows the item's name, and the icon is the
 * map-marker image for the item flagged as first and the hand-location image for every other item.
 */
package com.fenrolia.yeguan.ui.map;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.base.SCBaseQuickAdapter;
import com.fenrolia.yeguan.model.ChangeLocation;

import java.util.List;

public class SearchNearByAddressAdapter extends SCBaseQuickAdapter<ChangeLocation> {
    private Context context;

    public SearchNearByAddressAdapter(Context context, List<ChangeLocation> changeLocations) {
        // Every row is inflated from search_near_by_item.
        super(context, R.layout.search_near_by_item, changeLocations);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChangeLocation item) {
        holder.setText(R.id.tv_search_poi_title_item, item.getName());
        ImageView ivItemIcon = holder.getView(R.id.item_icon);
        if (item.isFirstItem()) {
            ivItemIcon.setImageResource(R.mipmap.icon_map_marker);
        } else {
            ivItemIcon.setImageResource(R.mipmap.icon_hand_location);
        }
    }
}
