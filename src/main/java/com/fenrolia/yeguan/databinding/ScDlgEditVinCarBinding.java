package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ScDlgEditVinCarBinding} regarding {@code R.layout.sc_dlg_edit_vin_car}.
 *
 * @see R.layout#sc_dlg_edit_vin_car
 */
@SuppressWarnings("unused")
public final class ScDlgEditVinCarBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so sc_dlg_edit_vin_car must keep a LinearLayout as its
     * root element.
     */
    private final LinearLayout rootView;

    /**
     * The view at {@code R.id.etInquriyPrice}
     */
    @NonNull
    public final EditText etInquriyPrice;

    /**
     * The view at {@code R.id.ivScanning}
     */
    @NonNull
    public final ImageView ivScanning;

    /**
     * The view at {@code R.id.llBtn}
     */
    @NonNull
    public final LinearLayout llBtn;

    /**
     * The view at {@code R.id.tvCancel}
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * The view at {@code R.id.tvConfirm}
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * The view at {@code R.id.tv_surplus_num}
     */
    @NonNull
    public final TextView tvSurplusNum;

    /**
     * Private, so the six non-null child fields can only come from bind's checked lookups.
     */
    private ScDlgEditVinCarBinding(@NonNull LinearLayout rootView, @NonNull EditText etInquriyPrice, @NonNull ImageView ivScanning, @NonNull LinearLayout llBtn, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSurplusNum) {
        this.rootView = rootView;
        this.etInquriyPrice = etInquriyPrice;
        this.ivScanning = ivScanning;
        this.llBtn = llBtn;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSurplusNum = tvSurplusNum;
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
     * Inflate the view associated with {@link ScDlgEditVinCarBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_edit_vin_car}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgEditVinCarBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgEditVinCarBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScDlgEditVinCarBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgEditVinCarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach. The view is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScDlgEditVinCarBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_edit_vin_car}
     * <p>
     * The viewGroup can be null when using
     * {@link ScDlgEditVinCarBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScDlgEditVinCarBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgEditVinCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // Passing viewGroup here only resolves the root's layout params. Attachment is left to the
        // addView below, so the returned binding wraps the inflated root.
        View contentView = inflater.inflate(R.layout.sc_dlg_edit_vin_car, viewGroup, false);
        if (attach) {
            // Needs a non-null viewGroup when attach is true.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScDlgEditVinCarBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScDlgEditVinCarBinding bind(@NonNull View rootView) {

        int viewId;
        // Six required views are checked in this order. Binding stops at the first missing one, so
        // later IDs are not reported in the same failure.
        viewId = R.id.etInquriyPrice;
        // The declared type must match the XML. etInquriyPrice is cast to EditText, and a plain
        // TextView here would throw ClassCastException.
        EditText etInquriyPrice = ViewBindings.findChildViewById(rootView, viewId);
        if (etInquriyPrice == null) {
            // Builds the message from the ID's resource name, so it still identifies the view if
            // IDs are renumbered.
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.ivScanning;
        ImageView ivScanning = ViewBindings.findChildViewById(rootView, viewId);
        if (ivScanning == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // llBtn is an app-wide ID also used in other layouts. This lookup only sees views under
        // this rootView.
        viewId = R.id.llBtn;
        LinearLayout llBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (llBtn == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, viewId);
        if (tvCancel == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tvConfirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, viewId);
        if (tvConfirm == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tv_surplus_num;
        // Only views below rootView are searched. A view with this ID elsewhere in the window does
        // not count.
        TextView tvSurplusNum = ViewBindings.findChildViewById(rootView, viewId);
        if (tvSurplusNum == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The root cast runs last, so a wrong root type appears only after every child check has
        // passed.
        return new ScDlgEditVinCarBinding((LinearLayout) rootView, etInquriyPrice, ivScanning, llBtn, tvCancel, tvConfirm, tvSurplusNum);
    }

}
