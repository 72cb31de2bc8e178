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
 * {@link ScDlgCarListQrcodeBinding} regarding {@code R.layout.sc_dlg_car_list_qrcode}.
 *
 * @see R.layout#sc_dlg_car_list_qrcode
 */
@SuppressWarnings("unused")
public final class ScDlgCarListQrcodeBinding implements ViewBinding {

    /**
     * The inflated root. It is a different object from vRoot, which must be a descendant carrying
     * the ID vRoot.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.ivQRCode}
     */
    @NonNull
    public final ImageView ivQRCode;

    /**
     * The view at {@code R.id.tvDescription}
     */
    @NonNull
    public final TextView tvDescription;

    /**
     * The view at {@code R.id.tvTitle}
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The view at {@code R.id.vRoot}
     */
    @NonNull
    public final LinearLayout vRoot;

    /**
     * Called only from bind, after all four lookups succeed, so every field is non-null.
     */
    private ScDlgCarListQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQRCode, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull LinearLayout vRoot) {
        this.rootView = rootView;
        this.ivQRCode = ivQRCode;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.vRoot = vRoot;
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
     * Inflate the view associated with {@link ScDlgCarListQrcodeBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_car_list_qrcode}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgCarListQrcodeBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgCarListQrcodeBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScDlgCarListQrcodeBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgCarListQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScDlgCarListQrcodeBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_car_list_qrcode}
     * <p>
     * The viewGroup can be null when using
     * {@link ScDlgCarListQrcodeBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScDlgCarListQrcodeBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgCarListQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // The parent, when given, only shapes the root's layout params. attachToRoot is false so
        // that bind sees this layout's root and not viewGroup.
        View contentView = inflater.inflate(R.layout.sc_dlg_car_list_qrcode, viewGroup, false);
        if (attach) {
            // A null viewGroup with attach true throws NullPointerException here.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScDlgCarListQrcodeBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScDlgCarListQrcodeBinding bind(@NonNull View rootView) {

        int viewId;
        // Checked in order ivQRCode, tvDescription, tvTitle, vRoot. Only the first missing ID
        // appears in the exception.
        viewId = R.id.ivQRCode;
        // The generic result is cast to ImageView on assignment. A view of another type with this
        // ID fails with ClassCastException.
        ImageView ivQRCode = ViewBindings.findChildViewById(rootView, viewId);
        if (ivQRCode == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, viewId);
        if (tvDescription == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvTitle == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // vRoot is searched only among the children of rootView. If the ID sits on the root
        // element itself, this lookup returns null and bind throws.
        viewId = R.id.vRoot;
        LinearLayout vRoot = ViewBindings.findChildViewById(rootView, viewId);
        if (vRoot == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The root must be a LinearLayout, or this cast throws after all lookups have passed.
        return new ScDlgCarListQrcodeBinding((LinearLayout) rootView, ivQRCode, tvDescription, tvTitle, vRoot);
    }

}
