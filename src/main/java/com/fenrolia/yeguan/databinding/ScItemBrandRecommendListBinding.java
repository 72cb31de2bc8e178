package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ScItemBrandRecommendListBinding} regarding {@code R.layout.sc_item_brand_recommend_list}.
 *
 * @see R.layout#sc_item_brand_recommend_list
 */
@SuppressWarnings("unused")
public final class ScItemBrandRecommendListBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so the root element of sc_item_brand_recommend_list
     * must stay one.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.rvRecommend}
     */
    @NonNull
    public final RecyclerView rvRecommend;

    /**
     * The view at {@code R.id.tvRecommendTitle}
     */
    @NonNull
    public final TextView tvRecommendTitle;

    /**
     * Private, so rvRecommend and tvRecommendTitle are guaranteed non-null by bind's checks.
     */
    private ScItemBrandRecommendListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRecommend, @NonNull TextView tvRecommendTitle) {
        this.rootView = rootView;
        this.rvRecommend = rvRecommend;
        this.tvRecommendTitle = tvRecommendTitle;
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
     * Inflate the view associated with {@link ScItemBrandRecommendListBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_recommend_list}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandRecommendListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandRecommendListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScItemBrandRecommendListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScItemBrandRecommendListBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_recommend_list}
     * <p>
     * The viewGroup can be null when using
     * {@link ScItemBrandRecommendListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScItemBrandRecommendListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // viewGroup only provides layout params. Attaching here would make the inflater return the
        // parent instead of the item root.
        View contentView = inflater.inflate(R.layout.sc_item_brand_recommend_list, viewGroup, false);
        if (attach) {
            // Requires viewGroup to be non-null when attach is true.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScItemBrandRecommendListBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScItemBrandRecommendListBinding bind(@NonNull View rootView) {

        int viewId;
        // rvRecommend is checked before tvRecommendTitle, so if both are missing, only rvRecommend
        // is reported.
        viewId = R.id.rvRecommend;
        // The result is cast to the androidx RecyclerView on assignment. A different view class
        // under this ID throws ClassCastException.
        RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, viewId);
        if (rvRecommend == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // Searched only below rootView, and the first match in child order wins.
        viewId = R.id.tvRecommendTitle;
        TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvRecommendTitle == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The root cast runs after both lookups.
        return new ScItemBrandRecommendListBinding((LinearLayout) rootView, rvRecommend, tvRecommendTitle);
    }

}
