package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrolia.yeguan.R;

/**
 * {@link ScCommDividerLeftMarginBinding} regarding {@code R.layout.sc_comm_divider_left_margin}.
 *
 * @see R.layout#sc_comm_divider_left_margin
 */
@SuppressWarnings("unused")
public final class ScCommDividerLeftMarginBinding implements ViewBinding {

    /**
     * Typed as View, so any root element in sc_comm_divider_left_margin binds without a cast.
     */
    private final View rootView;

    /**
     * Private, with bind as the only caller, which rejects a null root first.
     */
    private ScCommDividerLeftMarginBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view wrapped by this {@link ViewBinding}
     *
     * @return {@link View} this {@link ViewBinding} wraps
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate the view associated with {@link ScCommDividerLeftMarginBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_comm_divider_left_margin}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScCommDividerLeftMarginBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScCommDividerLeftMarginBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScCommDividerLeftMarginBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScCommDividerLeftMarginBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The view stays detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScCommDividerLeftMarginBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_comm_divider_left_margin}
     * <p>
     * The viewGroup can be null when using
     * {@link ScCommDividerLeftMarginBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScCommDividerLeftMarginBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScCommDividerLeftMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // Inflates detached even when attach is true, so bind receives this layout's root rather
        // than viewGroup.
        View contentView = inflater.inflate(R.layout.sc_comm_divider_left_margin, viewGroup, false);
        if (attach) {
            // Fails with NullPointerException if attach is true but viewGroup was null.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScCommDividerLeftMarginBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScCommDividerLeftMarginBinding bind(@NonNull View rootView) {
        // The only validation in this bind, because there are no required children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Wraps rootView as is. Its type and children are not inspected.
        return new ScCommDividerLeftMarginBinding(rootView);
    }

}
