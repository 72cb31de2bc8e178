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
 * {@link ScItemBrandSecondListBinding} regarding {@code R.layout.sc_item_brand_second_list}.
 *
 * @see R.layout#sc_item_brand_second_list
 */
@SuppressWarnings("unused")
public final class ScItemBrandSecondListBinding implements ViewBinding {

    /**
     * The root is a LinearLayout at runtime, because bind casts to it.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.ivOpen}
     */
    @NonNull
    public final ImageView ivOpen;

    /**
     * The view at {@code R.id.tvTitle}
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Created only by bind, after ivOpen and tvTitle were found.
     */
    private ScItemBrandSecondListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpen, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivOpen = ivOpen;
        this.tvTitle = tvTitle;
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
     * Inflate the view associated with {@link ScItemBrandSecondListBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_second_list}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandSecondListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScItemBrandSecondListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScItemBrandSecondListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandSecondListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, and the view is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScItemBrandSecondListBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_item_brand_second_list}
     * <p>
     * The viewGroup can be null when using
     * {@link ScItemBrandSecondListBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScItemBrandSecondListBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScItemBrandSecondListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // Inflating with attachToRoot false keeps the return value as this layout's root. The
        // parent affects only layout params.
        View contentView = inflater.inflate(R.layout.sc_item_brand_second_list, viewGroup, false);
        if (attach) {
            // viewGroup must be non-null if attach is true.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScItemBrandSecondListBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScItemBrandSecondListBinding bind(@NonNull View rootView) {

        int viewId;
        // ivOpen is checked first, so it is the one reported when both views are missing.
        viewId = R.id.ivOpen;
        // Only children of rootView are searched. A non-ViewGroup root yields null and a failed
        // bind.
        ImageView ivOpen = ViewBindings.findChildViewById(rootView, viewId);
        if (ivOpen == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The tvTitle ID name also appears in sc_dlg_car_list_qrcode. The lookup is confined to
        // this root, so the two never collide.
        viewId = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvTitle == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The cast of the root to LinearLayout happens only after both views are found.
        return new ScItemBrandSecondListBinding((LinearLayout) rootView, ivOpen, tvTitle);
    }

}
