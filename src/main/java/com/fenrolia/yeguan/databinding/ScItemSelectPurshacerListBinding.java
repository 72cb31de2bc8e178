/*
 * Binds the sc_item_select_purshacer_list layout: a LinearLayout root with an ImageView ivIsSelect
 * and a TextView tvName. inflate produces the tree, bind checks both children by id in that order,
 * and only a full match reaches the private constructor, so callers can use the public fields
 * without null checks.
 */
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

public final class ScItemSelectPurshacerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsSelect;

  @NonNull
  public final TextView tvName;

  private ScItemSelectPurshacerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIsSelect = ivIsSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemSelectPurshacerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemSelectPurshacerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_item_select_purshacer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemSelectPurshacerListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and fail below.
    int id;
    missingId: {
      // Lookups run in field order; if both views are absent, the block stops at ivIsSelect and
      // only that name appears in the message.
      id = R.id.ivIsSelect;
      ImageView ivIsSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ScItemSelectPurshacerListBinding((LinearLayout) rootView, ivIsSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
