/*
 * Binds sc_photo_act_image_preview: a RelativeLayout root holding an ImageView ivDelete, a
 * RelativeLayout pickerToolbar, four TextViews (tvBack, tvDelete, tvMakeMainPic, tvTitle) and a
 * ViewPagerFixed vpPhotos. The inflate overloads produce the tree and pass it to bind, which
 * checks the seven children one by one in field order. Each miss breaks out of the labelled block
 * with id set to that child, so only the first absent view is reported; when all seven resolve,
 * the private constructor stores them.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.views.photopicker.ViewPagerFixed;

public final class ScPhotoActImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout pickerToolbar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMakeMainPic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPagerFixed vpPhotos;

  private ScPhotoActImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout pickerToolbar, @NonNull TextView tvBack,
      @NonNull TextView tvDelete, @NonNull TextView tvMakeMainPic, @NonNull TextView tvTitle,
      @NonNull ViewPagerFixed vpPhotos) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.pickerToolbar = pickerToolbar;
    this.tvBack = tvBack;
    this.tvDelete = tvDelete;
    this.tvMakeMainPic = tvMakeMainPic;
    this.tvTitle = tvTitle;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScPhotoActImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScPhotoActImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the check below adds it only when asked.
    View root = inflater.inflate(R.layout.sc_photo_act_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScPhotoActImagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and fail below.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pickerToolbar;
      RelativeLayout pickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // tvMakeMainPic is required like the rest; a layout without it fails here even if every
      // other view exists.
      id = R.id.tvMakeMainPic;
      TextView tvMakeMainPic = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMainPic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById returns its result typed by the assignment, so a view of another class
      // under vp_photos would throw ClassCastException here instead of reaching the missing-view
      // path.
      id = R.id.vp_photos;
      ViewPagerFixed vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order; swapping two
      // TextViews would still compile but bind the wrong views.
      return new ScPhotoActImagePreviewBinding((RelativeLayout) rootView, ivDelete, pickerToolbar,
          tvBack, tvDelete, tvMakeMainPic, tvTitle, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
