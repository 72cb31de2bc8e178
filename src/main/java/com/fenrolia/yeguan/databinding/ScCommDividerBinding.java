package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrolia.yeguan.R;

/**
 * {@link ScCommDividerBinding} regarding {@code R.layout.sc_comm_divider}.
 *
 * @see R.layout#sc_comm_divider
 */
@SuppressWarnings("unused")
public final class ScCommDividerBinding implements ViewBinding {

    /**
     * The root is typed as a plain View because the layout has no children with IDs. The binding
     * holds only the root.
     */
    private final View rootView;

    /**
     * Only bind creates instances, after its null check.
     */
    private ScCommDividerBinding(@NonNull View rootView) {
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
     * Inflate the view associated with {@link ScCommDividerBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_comm_divider}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScCommDividerBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScCommDividerBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScCommDividerBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScCommDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScCommDividerBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_comm_divider}
     * <p>
     * The viewGroup can be null when using
     * {@link ScCommDividerBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScCommDividerBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScCommDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent only supplies layout params. Attaching is separate, so the inflated view, not
        // the parent, is what gets bound.
        View contentView = inflater.inflate(R.layout.sc_comm_divider, viewGroup, false);
        if (attach) {
            // attach true requires a non-null viewGroup.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScCommDividerBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScCommDividerBinding bind(@NonNull View rootView) {
        // No child lookups follow, so this is the only place a null root is caught before it
        // reaches the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any View type is accepted as root, and no cast is made.
        return new ScCommDividerBinding(rootView);
    }

}
