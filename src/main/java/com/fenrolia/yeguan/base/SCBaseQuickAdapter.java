package com.fenrolia.yeguan.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: one item layout per adapter, rows bound in convert().
 */
public abstract class SCBaseQuickAdapter<T> extends BaseQuickAdapter<T> {

    public SCBaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
}
