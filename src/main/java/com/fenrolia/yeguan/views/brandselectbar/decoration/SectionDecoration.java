package com.fenrolia.yeguan.views.brandselectbar.decoration;

import android.content.Context;

import com.fenrolia.yeguan.views.brandselectbar.ItemBean;

import java.util.List;

/**
 * Section headers for the series and model lists: the head letter holds the group's name.
 */
public class SectionDecoration extends TitleItemDecoration {

    public SectionDecoration(Context context, List<ItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected String titleOf(ItemBean bean) {
        return bean.getHeadLetter();
    }
}
