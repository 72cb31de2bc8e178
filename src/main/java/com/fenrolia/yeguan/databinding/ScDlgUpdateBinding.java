package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ScDlgUpdateBinding} regarding {@code R.layout.sc_dlg_update}.
 *
 * @see R.layout#sc_dlg_update
 */
@SuppressWarnings("unused")
public final class ScDlgUpdateBinding implements ViewBinding {

    /**
     * The root is a RelativeLayout. bind casts to it, so sc_dlg_update must keep that root
     * element.
     */
    private final RelativeLayout rootView;

    /**
     * The view at {@code R.id.btnCancel}
     */
    @NonNull
    public final Button btnCancel;

    /**
     * The view at {@code R.id.btnUpdate}
     */
    @NonNull
    public final Button btnUpdate;

    /**
     * The view at {@code R.id.llBtn}
     */
    @NonNull
    public final LinearLayout llBtn;

    /**
     * The view at {@code R.id.tvContent}
     */
    @NonNull
    public final TextView tvContent;

    /**
     * Constructed only in bind, after btnCancel, btnUpdate, llBtn and tvContent were all found.
     */
    private ScDlgUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel, @NonNull Button btnUpdate, @NonNull LinearLayout llBtn, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.llBtn = llBtn;
        this.tvContent = tvContent;
    }

    /**
     * Returns the root view wrapped by this {@link ViewBinding}
     *
     * @return {@link RelativeLayout} this {@link ViewBinding} wraps
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view associated with {@link ScDlgUpdateBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_update}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgUpdateBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ScDlgUpdateBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ScDlgUpdateBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // The view comes back detached, without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ScDlgUpdateBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.sc_dlg_update}
     * <p>
     * The viewGroup can be null when using
     * {@link ScDlgUpdateBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ScDlgUpdateBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ScDlgUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // attachToRoot is false even when attaching, so bind gets the dialog root rather than
        // viewGroup. The parent only contributes layout params.
        View contentView = inflater.inflate(R.layout.sc_dlg_update, viewGroup, false);
        if (attach) {
            // If attach is true, viewGroup must not be null.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ScDlgUpdateBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ScDlgUpdateBinding bind(@NonNull View rootView) {

        int viewId;
        // Order of checks: btnCancel, btnUpdate, llBtn, tvContent. The first absent one is the one
        // named in the exception.
        viewId = R.id.btnCancel;
        // Assigned as Button. A view with this ID of a non-Button type throws ClassCastException
        // here.
        Button btnCancel = ViewBindings.findChildViewById(rootView, viewId);
        if (btnCancel == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.btnUpdate;
        Button btnUpdate = ViewBindings.findChildViewById(rootView, viewId);
        if (btnUpdate == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The same ID name is used in sc_dlg_edit_vin_car. Each binding only searches its own
        // root, so the layouts do not interfere.
        viewId = R.id.llBtn;
        LinearLayout llBtn = ViewBindings.findChildViewById(rootView, viewId);
        if (llBtn == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, viewId);
        if (tvContent == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The cast to RelativeLayout happens after all lookups succeed.
        return new ScDlgUpdateBinding((RelativeLayout) rootView, btnCancel, btnUpdate, llBtn, tvContent);
    }

}
