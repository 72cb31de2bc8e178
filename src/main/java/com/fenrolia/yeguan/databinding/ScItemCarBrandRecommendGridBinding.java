package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ScItemCarBrandRecommendGridBinding} regarding {@code R.layout.sc_item_car_brand_recommend_grid}.
 *
 * @see R.layout#sc_item_car_brand_recommend_grid
 */
@SuppressWarnings("unused")
public final class ScItemCarBrandRecommendGridBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so sc_item_car_brand_recommend_grid must keep that root
     * type.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.ivBrand}
     */
    @NonNull
    public final ImageView ivBrand;

    /**
     * The view at {@code R.id.tvBrand}
     */
    @NonNull
    public final TextView tvBrand;

    /**
     * Only bind constructs this, so ivBrand and tvBrand are never null.
     */
    private ScItemCarBrandRecommendGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrand, @NonNull TextView tvBrand) {
        this.rootView = rootView;
        this.ivBrand = ivBrand;
        this.tvBrand = tvBrand;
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
     * Inflate the view associated with {@link ScItemCarBrandRecommendGridBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_car_brand_recommend_grid}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScItemCarBrandRecommendGridBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScItemCarBrandRecommendGridBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScItemCarBrandRecommendGridBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemCarBrandRecommendGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the inflated view detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScItemCarBrandRecommendGridBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_car_brand_recommend_grid}
     * <p>
     * The viewGroup can be null when using
     * {@link ScItemCarBrandRecommendGridBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScItemCarBrandRecommendGridBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemCarBrandRecommendGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // Passing the parent with attachToRoot false gives correct layout params while still
        // returning this layout's root for bind.
        View contentView = inflater.inflate(R.layout.sc_item_car_brand_recommend_grid, viewGroup, false);
        if (attach) {
            // attach true with a null viewGroup throws NullPointerException.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScItemCarBrandRecommendGridBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScItemCarBrandRecommendGridBinding bind(@NonNull View rootView) {

        int viewId;
        // ivBrand is looked up before tvBrand, and only the first missing ID is reported.
        viewId = R.id.ivBrand;
        // Cast to ImageView on assignment. A mismatched view type under this ID throws
        // ClassCastException.
        ImageView ivBrand = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBrand == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // Searched below rootView only. With duplicate IDs, the first match in child order is
        // used.
        viewId = R.id.tvBrand;
        TextView tvBrand = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBrand == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The root cast runs last, after both children were found.
        return new ScItemCarBrandRecommendGridBinding((LinearLayout) rootView, ivBrand, tvBrand);
    }

}
