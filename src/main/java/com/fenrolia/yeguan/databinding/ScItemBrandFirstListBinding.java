package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ScItemBrandFirstListBinding} regarding {@code R.layout.sc_item_brand_first_list}.
 *
 * @see R.layout#sc_item_brand_first_list
 */
@SuppressWarnings("unused")
public final class ScItemBrandFirstListBinding implements ViewBinding {

    /**
     * The inflated LinearLayout root. bind casts to this type, so the layout's root element must
     * match it.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.tvCity}
     */
    @NonNull
    public final TextView tvCity;

    /**
     * Reached only from bind, once tvCity has been found.
     */
    private ScItemBrandFirstListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.tvCity = tvCity;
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
     * Inflate the view associated with {@link ScItemBrandFirstListBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_first_list}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandFirstListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandFirstListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScItemBrandFirstListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandFirstListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached to anything.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScItemBrandFirstListBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_first_list}
     * <p>
     * The viewGroup can be null when using
     * {@link ScItemBrandFirstListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScItemBrandFirstListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandFirstListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent is passed only so the root gets proper layout params. attachToRoot is false,
        // so the returned view is this layout's root.
        View contentView = inflater.inflate(R.layout.sc_item_brand_first_list, viewGroup, false);
        if (attach) {
            // A null viewGroup combined with attach true throws NullPointerException.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScItemBrandFirstListBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScItemBrandFirstListBinding bind(@NonNull View rootView) {

        int viewId;
        // tvCity is the only required child. The binding fails if the layout drops or renames it.
        viewId = R.id.tvCity;
        TextView tvCity = ViewBindings.findChildViewById(rootView, viewId);
        // A missing tvCity throws NullPointerException naming R.id.tvCity by its resource name.
        if (tvCity == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The root must be a LinearLayout, or this cast throws.
        return new ScItemBrandFirstListBinding((LinearLayout) rootView, tvCity);
    }

}
