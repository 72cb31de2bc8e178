package com.fenrolia.yeguan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that also takes a non-exact measure (DrawerLayout itself throws then), as when
 * nested inside another drawer's panel.
 */
public class SCCustomDrawerLayout extends DrawerLayout {

    public SCCustomDrawerLayout(Context context) {
        super(context);
    }

    public SCCustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCCustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
