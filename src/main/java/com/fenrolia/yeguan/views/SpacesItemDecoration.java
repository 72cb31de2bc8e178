/*
 * Holds the spacing settings and passes them to a helper made lazily, so the layout manager is
 * looked at only once the list first lays out or draws; both callbacks then go to that same
 * helper.
 */
package com.fenrolia.yeguan.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of leftRight / topBottom px between the items, filled with the given colour; grids and
 * lists are handled by GridEntrust and LinearEntrust, chosen by the list's layout manager.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final int color;
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView parent) {
        // The helper is made once and kept, so setting another layout manager later, or reusing
        // this decoration on a list with another kind of manager, keeps the first choice.
        if (entrust == null) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                entrust = new GridEntrust(leftRight, topBottom, color);
            } else {
                entrust = new LinearEntrust(leftRight, topBottom, color);
            }
        }
        return entrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent).getItemOffsets(outRect, view, parent, state);
    }
}
