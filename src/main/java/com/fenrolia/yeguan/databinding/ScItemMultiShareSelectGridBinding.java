/*
 * Holds typed references to the views of the sc_item_multi_share_select_grid layout: a
 * SquareLayout root with two ImageView children, imageView and ivSelect. Either inflate overload
 * builds the view tree and hands it to bind, which looks up each required child by id and only
 * then calls the private constructor, so every public field is non-null once an instance exists. A
 * missing child ends in a NullPointerException that names its resource.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.views.SquareLayout;

public final class ScItemMultiShareSelectGridBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSelect;

  private ScItemMultiShareSelectGridBinding(@NonNull SquareLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemMultiShareSelectGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemMultiShareSelectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that container while
    // attachToRoot stays false; attaching is done by hand below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sc_item_multi_share_select_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemMultiShareSelectGridBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and fail below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ScItemMultiShareSelectGridBinding((SquareLayout) rootView, imageView, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
