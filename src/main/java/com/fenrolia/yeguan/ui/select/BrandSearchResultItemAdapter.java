/*
 * ListView adapter that shows one text row per search result. The list comes from the constructor
 * or from updateData, and getCount reports its size. getView fills the tv_title of a recycled or
 * newly inflated sc_item_searchbrand row with the item's name.
 */
package com.fenrolia.yeguan.ui.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.model.SCCarBrandResponse;

import java.util.List;

/**
 * Rows of the brand search: the name of each brand or series found.
 */
public class BrandSearchResultItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<SCCarBrandResponse> mDatas;

    public BrandSearchResultItemAdapter(Context context, List<SCCarBrandResponse> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Replaces the list reference, not its contents, and redraws; passing null shows an empty list
     * because getCount then returns 0.
     */
    public void updateData(List<SCCarBrandResponse> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not tied to a brand across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a reused row just gets its
            // text replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sc_item_searchbrand, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(mDatas.get(position).getName());
        return convertView;
    }
}
