/*
 * Provides RecyclerView item decoration for a LinearLayoutManager. getItemOffsets reserves gaps
 * sized by the inherited leftRight and topBottom. onDraw paints mDivider into the gap after each
 * attached child except the last one. The vertical list gives every item bottom, left and right
 * gaps. The horizontal list gives top, left and bottom gaps, adding a right gap only to the final
 * adapter item.
 */
package com.fenrolia.yeguan.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表布局分割线
 */
public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int orientation) {
        super(leftRight, topBottom, orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        // Skips drawing when there is no divider or no attached child.
        if (mDivider == null || ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount() == 0) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Stopping at childCount - 1 leaves no line after the last attached child.
            for (int i = 0; i < childCount - 1; i++) {
                View child = recyclerView.getChildAt(i);
                // Integer division centres the line in the bottom gap. For example, a decoration
                // of 8 and a topBottom of 2 give (8+1-2)/2 = 3, so the line spans bottom+3 to
                // bottom+5.
                final float lineOffsetY = (((LinearLayoutManager) recyclerView.getLayoutManager()).getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int left = ((LinearLayoutManager) recyclerView.getLayoutManager()).getLeftDecorationWidth(child);
                // The right edge is inset by the left decoration width, so both ends of the line
                // have equal margins.
                int right = recyclerView.getWidth() - ((LinearLayoutManager) recyclerView.getLayoutManager()).getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + lineOffsetY);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View child = recyclerView.getChildAt(i);
                // This is the same centring, applied to the horizontal gap on the right of each
                // child.
                final float lineOffsetX = (((LinearLayoutManager) recyclerView.getLayoutManager()).getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                int left = (int) (child.getRight() + lineOffsetX);
                int right = left + leftRight;
                int top = ((LinearLayoutManager) recyclerView.getLayoutManager()).getTopDecorationHeight(child);
                int bottom = recyclerView.getHeight() - ((LinearLayoutManager) recyclerView.getLayoutManager()).getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.bottom = topBottom; // 读取之前设置的参数，给Item的bottom赋值
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            // Only the last adapter item gets a right gap, so the trailing edge matches the
            // leading one.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
