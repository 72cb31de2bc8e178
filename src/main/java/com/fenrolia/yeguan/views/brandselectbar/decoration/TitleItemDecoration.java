/*
 * Groups are runs of neighbouring rows with an equal titleOf value, and titleAt gives a title only
 * for the first row of a run. getItemOffsets opens a gap of mTitleHeight above such rows and
 * onDraw fills that gap with a band and the title text, so both rely on titleAt agreeing for the
 * same position. Subclasses change only titleOf.
 */
package com.fenrolia.yeguan.views.brandselectbar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrolia.yeguan.views.brandselectbar.ItemBean;
import com.fenrolia.yeguan.views.brandselectbar.widget.IndexBar;

import java.util.List;

/**
 * Draws a title (the index letter) above the first row of each group of the list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<ItemBean> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;

    public TitleItemDecoration(Context context, List<ItemBean> datas) {
        mDatas = datas;
        mBgPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        // Half the band height is used as the text's left inset: at 30 dp and density 2 the band
        // is 60 px high and the text starts 30 px in.
        mPadding = mTitleHeight / 2;
    }

    /** The group a row belongs to; null draws no title. */
    protected String titleOf(ItemBean bean) {
        return IndexBar.letterOf(bean.getHeadLetter());
    }

    private String titleAt(int position) {
        // Positions outside the list, such as -1, draw no title.
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        String title = titleOf(mDatas.get(position));
        // With titles A, A, B, rows 0 and 2 get a title and row 1 gets none, because it repeats
        // the row above.
        if (title == null || (position > 0 && title.equals(titleOf(mDatas.get(position - 1))))) {
            return null;
        }
        return title;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, titleAt(position) != null ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            String title = titleAt(params.getViewLayoutPosition());
            if (title != null) {
                // The band ends where the row's top margin begins, filling the gap reserved in
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mBgPaint);
                // ascent is negative and descent positive, so subtracting their mean from the
                // band's middle centres the text vertically.
                float baseline = bottom - mTitleHeight / 2f - (fm.ascent + fm.descent) / 2;
                c.drawText(title, left + mPadding, baseline, mTextPaint);
            }
        }
    }
}
