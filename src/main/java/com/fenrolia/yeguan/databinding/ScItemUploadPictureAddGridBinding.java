/*
 * Binds sc_item_upload_picture_add_grid: a RelativeLayout root holding an ImageView iv, a
 * SquareLayout squareLayout and a TextView tvPicDesc. The inflate overloads create the tree and
 * delegate to bind, which resolves the three children by id, breaking out of the labelled block on
 * the first miss so that the shared failure path reports that id. Only when all three resolve does
 * it build the instance.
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
import com.fenrolia.yeguan.views.SquareLayout;

public final class ScItemUploadPictureAddGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final SquareLayout squareLayout;

  @NonNull
  public final TextView tvPicDesc;

  private ScItemUploadPictureAddGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull SquareLayout squareLayout, @NonNull TextView tvPicDesc) {
    this.rootView = rootView;
    this.iv = iv;
    this.squareLayout = squareLayout;
    this.tvPicDesc = tvPicDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemUploadPictureAddGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemUploadPictureAddGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView after inflation, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sc_item_upload_picture_add_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemUploadPictureAddGridBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and fail below.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // squareLayout is a child view in this layout, unlike the multi-share grid item whose root
      // is a SquareLayout, so it is looked up by id like the others.
      id = R.id.squareLayout;
      SquareLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.tvPicDesc;
      TextView tvPicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDesc == null) {
        break missingId;
      }

      return new ScItemUploadPictureAddGridBinding((RelativeLayout) rootView, iv, squareLayout,
          tvPicDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
