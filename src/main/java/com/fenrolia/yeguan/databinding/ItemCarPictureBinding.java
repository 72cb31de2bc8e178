package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

/**
 * {@link ItemCarPictureBinding} regarding {@code R.layout.item_car_picture}.
 *
 * @see R.layout#item_car_picture
 */
@SuppressWarnings("unused")
public final class ItemCarPictureBinding implements ViewBinding {

    /**
     * Root of item_car_picture. bind casts it to FrameLayout, so the layout's root element must
     * stay a FrameLayout or binding fails with ClassCastException.
     */
    private final FrameLayout rootView;

    /**
     * The view at {@code R.id.btn_delete}
     */
    @NonNull
    public final ImageButton btnDelete;

    /**
     * The view at {@code R.id.iv_car_picture}
     */
    @NonNull
    public final ImageView ivCarPicture;

    /**
     * Private so that instances come only from bind, which has already checked both children for
     * null.
     */
    private ItemCarPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDelete, @NonNull ImageView ivCarPicture) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.ivCarPicture = ivCarPicture;
    }

    /**
     * Returns the root view wrapped by this {@link ViewBinding}
     *
     * @return {@link FrameLayout} this {@link ViewBinding} wraps
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view associated with {@link ItemCarPictureBinding}
     * from its {@code layoutInflater}.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.item_car_picture}
     * <p>
     * To inflate without having the {@link ViewBinding} attach the parent view,
     * use {@link ItemCarPictureBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, false)}.
     * <p>
     * To inflate with the {@link ViewBinding} attach the parent view,
     * use {@link ItemCarPictureBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, true)}.
     *
     * @param inflater The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @return ItemCarPictureBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ItemCarPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so nothing is attached and the root's XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view associated with {@link ItemCarPictureBinding}
     * from its {@code layoutInflater}. The viewGroup can be <code>null</code>,
     * which does not have the {@link ViewBinding} attach the parent view.
     * <p>
     * The {@code layout} of this {@link ViewBinding} is
     * {@code R.layout.item_car_picture}
     * <p>
     * The viewGroup can be null when using
     * {@link ItemCarPictureBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate(inflater, viewGroup, attach)}.
     *
     * @param inflater  The {@link LayoutInflater} this {@link ViewBinding} uses to inflate it.
     * @param viewGroup The {@link ViewGroup} passes {@code null} or {@code attach} parameter.
     * @param attach    If {@code ture}, attach the parent view,
     *                  otherwise don't attach the parent view.
     * @return ItemCarPictureBinding binding as inflated from {@code layoutInflater}
     */
    @NonNull
    public static ItemCarPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attach) {
        // attachToRoot stays false even when attach is true. The parent only supplies layout
        // params, and adding happens below, so the view passed to bind is always the layout root
        // and never the parent.
        View contentView = inflater.inflate(R.layout.item_car_picture, viewGroup, false);
        if (attach) {
            // When attach is true, viewGroup must be non-null, or this call throws
            // NullPointerException.
            viewGroup.addView(contentView);
        }
        return bind(contentView);
    }

    /**
     * Binds the view got from {@code rootView}.
     *
     * @param rootView The root view {@link ViewBinding} wraps.
     * @return ItemCarPictureBinding binding as inflated from {@code rootView}
     */
    @NonNull
    public static ItemCarPictureBinding bind(@NonNull View rootView) {

        int viewId;
        // viewId is reused so that each failure message names the ID that was actually missing.
        viewId = R.id.btn_delete;
        // Only the children of rootView are searched, not rootView itself. The result is null when
        // no descendant has this ID.
        ImageButton btnDelete = ViewBindings.findChildViewById(rootView, viewId);
        // A missing view aborts the whole bind. The message carries the full resource name from
        // getResourceName.
        if (btnDelete == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        viewId = R.id.iv_car_picture;
        ImageView ivCarPicture = ViewBindings.findChildViewById(rootView, viewId);
        if (ivCarPicture == null) {
            String viewIdName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

        // The checks run in field order, so if both views are missing, only btn_delete is
        // reported.
        return new ItemCarPictureBinding((FrameLayout) rootView, btnDelete, ivCarPicture);
    }

}
