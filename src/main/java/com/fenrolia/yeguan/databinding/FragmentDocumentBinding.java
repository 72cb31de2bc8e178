/*
 * Binds the fragment_document layout, a FrameLayout root holding four ImageButtons, four
 * ImageViews and two RecyclerViews. Callers inflate it or pass an existing view to bind, which
 * finds the ten children one after another in the same order as the constructor's parameters. The
 * first absent ID stops the sequence and is named in a NullPointerException; otherwise the private
 * constructor stores each view in a public final field. A binding therefore never carries a null
 * child, and its fields cannot be reassigned after construction.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The delete buttons and image views come in numbered pairs, and each field matches the ID with
   * the same words and digit, for example btnDeleteId1 from R.id.btn_delete_id_1.
   */
  @NonNull
  public final ImageButton btnDeleteId1;

  @NonNull
  public final ImageButton btnDeleteId2;

  @NonNull
  public final ImageButton btnDeleteLicense1;

  @NonNull
  public final ImageButton btnDeleteLicense2;

  @NonNull
  public final ImageView ivDrivingLicense1;

  @NonNull
  public final ImageView ivDrivingLicense2;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final RecyclerView rvOtherPics;

  @NonNull
  public final RecyclerView rvRegistCert;

  private FragmentDocumentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDeleteId1,
      @NonNull ImageButton btnDeleteId2, @NonNull ImageButton btnDeleteLicense1,
      @NonNull ImageButton btnDeleteLicense2, @NonNull ImageView ivDrivingLicense1,
      @NonNull ImageView ivDrivingLicense2, @NonNull ImageView ivIdBack,
      @NonNull ImageView ivIdFront, @NonNull RecyclerView rvOtherPics,
      @NonNull RecyclerView rvRegistCert) {
    this.rootView = rootView;
    this.btnDeleteId1 = btnDeleteId1;
    this.btnDeleteId2 = btnDeleteId2;
    this.btnDeleteLicense1 = btnDeleteLicense1;
    this.btnDeleteLicense2 = btnDeleteLicense2;
    this.ivDrivingLicense1 = ivDrivingLicense1;
    this.ivDrivingLicense2 = ivDrivingLicense2;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.rvOtherPics = rvOtherPics;
    this.rvRegistCert = rvRegistCert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation has already succeeded.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are checked in a fixed order, so when several are missing only the first in this
      // sequence is reported.
      id = R.id.btn_delete_id_1;
      ImageButton btnDeleteId1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteId1 == null) {
        break missingId;
      }

      id = R.id.btn_delete_id_2;
      ImageButton btnDeleteId2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteId2 == null) {
        break missingId;
      }

      id = R.id.btn_delete_license_1;
      ImageButton btnDeleteLicense1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLicense1 == null) {
        break missingId;
      }

      id = R.id.btn_delete_license_2;
      ImageButton btnDeleteLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLicense2 == null) {
        break missingId;
      }

      id = R.id.iv_driving_license_1;
      ImageView ivDrivingLicense1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrivingLicense1 == null) {
        break missingId;
      }

      id = R.id.iv_driving_license_2;
      ImageView ivDrivingLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDrivingLicense2 == null) {
        break missingId;
      }

      id = R.id.iv_id_back;
      ImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.iv_id_front;
      ImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.rv_other_pics;
      RecyclerView rvOtherPics = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPics == null) {
        break missingId;
      }

      id = R.id.rv_regist_cert;
      RecyclerView rvRegistCert = ViewBindings.findChildViewById(rootView, id);
      if (rvRegistCert == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; a root other than a FrameLayout
      // fails this cast with ClassCastException.
      return new FragmentDocumentBinding((FrameLayout) rootView, btnDeleteId1, btnDeleteId2,
          btnDeleteLicense1, btnDeleteLicense2, ivDrivingLicense1, ivDrivingLicense2, ivIdBack,
          ivIdFront, rvOtherPics, rvRegistCert);
    }
    // Example: if iv_id_back is missing while the six IDs before it exist, id equals
    // R.id.iv_id_back here, and iv_id_front and both RecyclerViews are never looked up. The
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
