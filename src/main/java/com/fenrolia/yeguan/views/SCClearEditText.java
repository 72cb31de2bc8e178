/*
 * Provides an EditText that shows a clear icon in its right compound-drawable slot while it has
 * focus and holds text. Tapping the icon empties the field and its error. init registers the view
 * as its own touch, focus and text listener. The public setters are overridden to store outside
 * listeners, which are then called after the view's own handling, so the built-in behaviour can't
 * be displaced.
 */
package com.fenrolia.yeguan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenrolia.yeguan.R;

public class SCClearEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearTextIcon;
    /**
     * These hold outside listeners, because the view itself occupies the real listener slots.
     */
    private View.OnTouchListener mOnTouchListener;
    private OnFocusChangeListener mOnFocusChangeListener;

    public SCClearEditText(Context context) {
        super(context);
        init(context);
    }

    public SCClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SCClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The listener is only stored here, and onFocusChange forwards to it.
        mOnFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    private void init(Context context) {
        Drawable tempDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_smallclose);
        mClearTextIcon = DrawableCompat.wrap(tempDrawable);
        // Both sides use the intrinsic height, giving a square. setCompoundDrawables draws using
        // these preset bounds.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calling super bypasses the overrides, which would otherwise store this view as its own
        // outside listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // On focus the icon shows only if text exists, and losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hit test on the icon area. For example, with width 300, right padding 10 and icon width
        // 40, any x above 250 hits it. Every event in that zone is consumed, but only ACTION_UP
        // clears the text.
        if (mClearTextIcon.isVisible() && ((int) motionEvent.getX() > (getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()))) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }
        // Outside the icon, the outside listener decides. Without one, returning false lets normal
        // editing proceed.
        return mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent);
    }

    @Override
    final public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (isFocused()) {
            // Text changes while unfocused, such as a programmatic setText, leave the icon hidden.
            setClearIconVisible(sequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable e) {
    }

    private void setClearIconVisible(boolean visible) {
        // The visible flag is what onTouch checks, and swapping the drawable slot is what shows or
        // hides the icon.
        mClearTextIcon.setVisible(visible, false);
        // Indexes 0, 1 and 3 keep the existing left, top and bottom drawables.
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                (visible ? mClearTextIcon : null),
                compoundDrawables[3]);
    }

    public void hideClearIcon(){
        setClearIconVisible(false);
    }

}
