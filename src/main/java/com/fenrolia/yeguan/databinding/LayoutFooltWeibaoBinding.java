package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link LayoutFooltWeibaoBinding} regarding {@code R.layout.layout_foolt_weibao}.
 *
 * @see R.layout#layout_foolt_weibao
 */
@SuppressWarnings("unused")
public final class LayoutFooltWeibaoBinding implements ViewBinding {

    /**
     * bind casts the inflated root to LinearLayout. Changing the root element type in
     * layout_foolt_weibao makes bind throw ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.lin_more}
     */
    @NonNull
    public final LinearLayout linMore;

    /**
     * Only bind calls this, and only after lin_more has been found.
     */
    private LayoutFooltWeibaoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linMore) {
        this.rootView = rootView;
        this.linMore = linMore;
    }

    /**
     * Returns the root view wrapped by this {@link ViewBinding}
     *
     * @return {@link LinearLayout} this {@link ViewBinding} wraps
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view associated with {@link LayoutFooltWeibaoBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.layout_foolt_weibao}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link LayoutFooltWeibaoBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link LayoutFooltWeibaoBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return LayoutFooltWeibaoBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static LayoutFooltWeibaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height from the XML are not turned
        // into matching layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link LayoutFooltWeibaoBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.layout_foolt_weibao}
     * <p>
     * The viewGroup can be null when using
     * {@link LayoutFooltWeibaoBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return LayoutFooltWeibaoBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static LayoutFooltWeibaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent is given only for layout params. Attaching is done by hand below, so the
        // result is always the inflated root.
        View contentView = inflater.inflate(R.layout.layout_foolt_weibao, viewGroup, false);
        if (attach) {
            // Throws NullPointerException if attach is true and viewGroup is null.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return LayoutFooltWeibaoBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static LayoutFooltWeibaoBinding bind(@NonNull View rootView) {

        int viewId;
        viewId = R.id.lin_more;
        // Only descendants of rootView are searched. If rootView is not a ViewGroup, this returns
        // null and bind throws.
        LinearLayout linMore = ViewBindings.findChildViewById(rootView, viewId);
        // lin_more is required. If it is absent, binding stops with the resource name in the
        // message.
        if (linMore == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The cast runs after the lookup, so a wrong root type shows up only once lin_more was
        // found.
        return new LayoutFooltWeibaoBinding((LinearLayout) rootView, linMore);
    }

}
