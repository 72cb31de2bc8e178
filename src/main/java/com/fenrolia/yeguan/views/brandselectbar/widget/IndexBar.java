/*
 * Draws a column of index letters and, on touch, maps the finger's height to one letter. It shows
 * that letter in an optional hint view and scrolls a linear list to the first row under it.
 * setmSourceDatas sorts the caller's list in place. When setNeedRealIndex(true) was called before
 * it, setmSourceDatas also replaces the drawn letters with those the rows actually have, since the
 * flag is only read there. Scroll positions are indexes into the sorted list, so they match the
 * screen only when the list's adapter shows that same list.
 */
package com.fenrolia.yeguan.views.brandselectbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrolia.yeguan.views.brandselectbar.ItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Side bar of letters. Touching a letter shows it in the hint view and scrolls the list to the
 * first row of that letter. setmSourceDatas sorts the rows in place by head letter; rows without
 * a letter (no head letter, or a mark like "*") stay on top in their order, "#" comes last.
 */
public class IndexBar extends View {
    /**
     * Default letters, used unless real-index mode replaces them; "#" is last to match the sort,
     * which puts "#" rows last.
     */
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters currently drawn; each one gets an equal slice of the view's height.
     */
    private List<String> mIndexDatas = Arrays.asList(INDEX);
    private boolean isNeedRealIndex;
    private List<ItemBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The letter a row is indexed under: A-Z, "#" for other letters and digits, else null. */
    public static String letterOf(String headLetter) {
        if (headLetter == null || headLetter.isEmpty()) {
            return null;
        }
        // Only the first character counts, upper-cased, so "bmw" and "B" both index under "B". A
        // digit such as "3" gives "#", and a mark such as "*" gives null.
        char c = Character.toUpperCase(headLetter.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return Character.isLetterOrDigit(c) ? "#" : null;
    }

    private static int rank(ItemBean bean) {
        String letter = letterOf(bean.getHeadLetter());
        // Sort group: 0 for rows without a letter, 1 for A-Z, 2 for "#".
        return letter == null ? 0 : "#".equals(letter) ? 2 : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 540 px tall bar with 27 letters gives cells of 20 px.
        float cell = (float) getHeight() / mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Ascent is negative, so subtracting the average of ascent and descent moves the
            // baseline down until the glyph is centred vertically in its cell.
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                // Example: y = 110 in a 540 px bar with 27 letters gives 110 / 540 * 27 = 5.5,
                // truncated to 5, which is "F". The clamp below keeps touches above the top, or
                // dragged past the bottom, on the first or last letter.
                int index = (int) (event.getY() / getHeight() * mIndexDatas.size());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setText(letter);
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                }
                scrollTo(letter);
                break;
            // UP, CANCEL and every other action clear the highlight and hide the hint.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Every event is consumed, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    private void scrollTo(String letter) {
        if (mSourceDatas == null || mLayoutManager == null) {
            return;
        }
        // Linear search for the first match. Because the list is sorted by letter, that row is the
        // top of the letter's block; a letter with no rows leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(letterOf(mSourceDatas.get(i).getHeadLetter()))) {
                // An offset of 0 puts the row at the top edge rather than just anywhere on screen.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    /** true: only the letters the rows have; false: the whole alphabet. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * The caller's list is kept and sorted, not copied, so later changes to that list affect
     * scrolling.
     */
    public IndexBar setmSourceDatas(List<ItemBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        Collections.sort(mSourceDatas, new Comparator<ItemBean>() {
            @Override
            public int compare(ItemBean a, ItemBean b) {
                int ra = rank(a);
                int rb = rank(b);
                // Rows in different groups order by group. Rows without a letter compare equal, so
                // the stable sort keeps their order. In groups 1 and 2 the whole upper-cased head
                // letter is compared, so "AB" sorts before "B".
                if (ra != rb || ra == 0) {
                    return ra - rb;
                }
                return a.getHeadLetter().toUpperCase().compareTo(b.getHeadLetter().toUpperCase());
            }
        });
        // Letters are collected in list order, which after the sort is alphabetical with "#" last;
        // duplicates are skipped.
        if (isNeedRealIndex) {
            List<String> letters = new ArrayList<>();
            for (ItemBean bean : mSourceDatas) {
                String letter = letterOf(bean.getHeadLetter());
                if (letter != null && !letters.contains(letter)) {
                    letters.add(letter);
                }
            }
            mIndexDatas = letters;
        }
        // Redraws because the letter column may have changed.
        invalidate();
        return this;
    }
}
