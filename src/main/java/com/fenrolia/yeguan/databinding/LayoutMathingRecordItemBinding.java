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
 * {@link LayoutMathingRecordItemBinding} regarding {@code R.layout.layout_mathing_record_item}.
 *
 * @see R.layout#layout_mathing_record_item
 */
@SuppressWarnings("unused")
public final class LayoutMathingRecordItemBinding implements ViewBinding {

    /**
     * Must be a LinearLayout at runtime, because bind casts the root to it.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.img_logo}
     */
    @NonNull
    public final ImageView imgLogo;

    /**
     * The view at {@code R.id.tv_date}
     */
    @NonNull
    public final TextView tvDate;

    /**
     * The view at {@code R.id.tv_look}
     */
    @NonNull
    public final TextView tvLook;

    /**
     * The view at {@code R.id.tv_share_name}
     */
    @NonNull
    public final TextView tvShareName;

    /**
     * Reached only through bind, so all four child fields are non-null once constructed.
     */
    private LayoutMathingRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo, @NonNull TextView tvDate, @NonNull TextView tvLook, @NonNull TextView tvShareName) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.tvDate = tvDate;
        this.tvLook = tvLook;
        this.tvShareName = tvShareName;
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
     * Inflate the view associated with {@link LayoutMathingRecordItemBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.layout_mathing_record_item}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link LayoutMathingRecordItemBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link LayoutMathingRecordItemBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return LayoutMathingRecordItemBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static LayoutMathingRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attach false. Nothing is attached and no parent layout params
        // apply.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link LayoutMathingRecordItemBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.layout_mathing_record_item}
     * <p>
     * The viewGroup can be null when using
     * {@link LayoutMathingRecordItemBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return LayoutMathingRecordItemBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static LayoutMathingRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // attachToRoot stays false so the inflater returns the item root. With true it would
        // return the parent, and the lookups in bind would then run on the parent.
        View contentView = inflater.inflate(R.layout.layout_mathing_record_item, viewGroup, false);
        if (attach) {
            // viewGroup must be non-null whenever attach is true.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return LayoutMathingRecordItemBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static LayoutMathingRecordItemBinding bind(@NonNull View rootView) {

        int viewId;
        // Lookups run in this order: img_logo, tv_date, tv_look, tv_share_name. The first missing
        // one is reported, and the ones after it are not checked.
        viewId = R.id.img_logo;
        // Returns the first match below rootView. If an ID appears twice in the item, the earlier
        // child subtree wins.
        ImageView imgLogo = ViewBindings.findChildViewById(rootView, viewId);
        if (imgLogo == null) {
            // getResourceName turns the numeric ID into its package:type/name form for the
            // message.
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tv_date;
        TextView tvDate = ViewBindings.findChildViewById(rootView, viewId);
        if (tvDate == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tv_look;
        TextView tvLook = ViewBindings.findChildViewById(rootView, viewId);
        if (tvLook == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tv_share_name;
        TextView tvShareName = ViewBindings.findChildViewById(rootView, viewId);
        if (tvShareName == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The cast happens after all lookups, so a wrong root type surfaces only when every child
        // was found.
        return new LayoutMathingRecordItemBinding((LinearLayout) rootView, imgLogo, tvDate, tvLook, tvShareName);
    }

}
