/*
 * Provides RecyclerView item decoration for a GridLayoutManager. getItemOffsets reserves gaps of
 * the inherited leftRight and topBottom sizes around each cell. onDraw paints the inherited
 * mDivider into those gaps, placing it from the decoration sizes the layout manager reports back,
 * so the two methods must agree. The vertical branch treats spans as columns. The horizontal
 * branch mirrors it with the x and y axes swapped.
 */
package com.fenrolia.yeguan.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局分割线
 */
public class GridEntrust extends SpacesItemDecorationEntrust {

	public GridEntrust(int leftRight, int topBottom, int orientation) {
		super(leftRight, topBottom, orientation);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
		// 当前需要绘制的Item的index
		int i;
		int columnCount; // 列数
		int itemCount; // 子View的个数
		View child; // 当前需要绘制的View
		int x, y; // 当前需要绘制的矩形的左，上坐标
		// 从布局管理器中获取，有多少列
		GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
		GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
		// Nothing is drawn without a divider drawable or attached children.
		if(null == mDivider || gridLayoutManager.getChildCount() == 0){
			return;
		}
		columnCount = gridLayoutManager.getSpanCount();
		// 子View的个数
		itemCount = recyclerView.getChildCount();
		if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
			for (i = 0; i < itemCount; i++) {
				child = recyclerView.getChildAt(i);
				final int pos = recyclerView.getChildAdapterPosition(child);
				final int span = lookup.getSpanSize(pos);
				final int spanIndex = lookup.getSpanIndex(pos, gridLayoutManager.getSpanCount());
				// The operands are ints, so this divides as integers and centres the line in the
				// gap. For example, with a left decoration of 10 and a leftRight of 4, the offset
				// is (10+1-4)/2 = 3, so the line runs from right+3 to right+7.
				final float lineOffsetX = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
				final float lineOffsetY = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
				// 绘制上方的分隔线
				if ((pos + span <= gridLayoutManager.getSpanCount()) == false && spanIndex == 0) {
					x = gridLayoutManager.getLeftDecorationWidth(child);
					y = (int) (child.getTop() - lineOffsetY) - topBottom;
					mDivider.setBounds(x, y, recyclerView.getWidth() - gridLayoutManager.getLeftDecorationWidth(child),
							y + topBottom);
					mDivider.draw(c);
				}

				// 绘制右边的
				if (span + spanIndex == columnCount) {
					continue;
				}
				// 检查下一个Item是否和当前Item是同一行
				// 如果是同一行，则需要绘制右边的分隔线；反之，则不需要绘制

				x = (int) (child.getRight() + lineOffsetX);
				y = child.getTop();
				// Below the first row, the vertical line is stretched up by lineOffsetY so it
				// meets the horizontal line above.
				if (pos + span - 1 >= columnCount) {
					y -= lineOffsetY;
				}
				mDivider.setBounds(x, y, x + leftRight, (int) (child.getBottom() + lineOffsetY));
				mDivider.draw(c);
			}
		} else {
			// Mirrors the vertical case: one left line per column drawn by its first cell, and
			// bottom lines between cells in the same column.
			for (i = 0; i < itemCount; i++) {
				child = recyclerView.getChildAt(i);
				final int pos = recyclerView.getChildAdapterPosition(child);
				final int span = lookup.getSpanSize(pos);
				final int spanIndex = lookup.getSpanIndex(pos, gridLayoutManager.getSpanCount());
				final float lineOffsetX = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
				final float lineOffsetY = (gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
				// 绘制左侧的分隔线
				if ((pos + span <= gridLayoutManager.getSpanCount()) == false && spanIndex == 0) {
					x = (int) (child.getLeft() - lineOffsetX) - leftRight;
					y = gridLayoutManager.getTopDecorationHeight(child);
					mDivider.setBounds(x, y, x + leftRight, recyclerView.getHeight() - gridLayoutManager.getTopDecorationHeight(child));
					mDivider.draw(c);
				}
				// 绘制底部分隔线
				if (span + spanIndex == columnCount) {
					continue;
				}
				x = child.getLeft();
				if (pos + span - 1 >= columnCount) {
					x -= lineOffsetX;
				}
				y = (int) (child.getBottom() + lineOffsetY);
				mDivider.setBounds(x, y, (int)(child.getRight() + lineOffsetX), y + topBottom);
				mDivider.draw(c);
			}
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
		// The cast requires children laid out by a GridLayoutManager.
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		int position = parent.getChildAdapterPosition(view); // item position
		int spanCount = gridLayoutManager.getSpanCount(); // 列数
		if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
			// First-row test. With 3 spans, position 2 and span 1 gives 2 < 3, so it gets a top
			// gap, while position 3 gives 3 < 3, which is false.
			if (position + params.getSpanSize() - 1 < spanCount) {
				outRect.top = topBottom;
			}
			// Every cell gets a left and bottom gap, and only last-column cells add a right gap.
			// This leaves one leftRight between columns and at both outer edges.
			if (params.getSpanIndex() + params.getSpanSize() == spanCount) {
				outRect.right = leftRight;
			}
			outRect.bottom = topBottom;
			outRect.left = leftRight;
		} else {
			// Same rules with axes swapped: first column gets a left gap, last row gets a bottom
			// gap.
			if (position + params.getSpanSize() - 1 < spanCount) {
				outRect.left = leftRight;
			}
			if (params.getSpanIndex() + params.getSpanSize() == spanCount) {
				outRect.bottom = topBottom;
			}
			outRect.top = topBottom;
			outRect.right = leftRight;
		}
	}
}
