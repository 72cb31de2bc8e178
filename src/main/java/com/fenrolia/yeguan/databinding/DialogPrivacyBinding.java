/*
 * Binds the dialog_privacy layout, exposing two Buttons, a CheckBox, a nested LinearLayout and
 * five TextViews found beneath a LinearLayout root. The inflate overloads create the tree and hand
 * it to bind, which checks each of the nine IDs in turn, stops at the first one absent and throws
 * with its resource name. The private constructor runs only when all nine are present, so every
 * public field of a returned binding is set.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Bound from R.id.tv_privacy_4; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView tvPrivacy4;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnRefuse, @NonNull CheckBox checkbox, @NonNull LinearLayout llAgree,
      @NonNull TextView tvContent, @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacy4,
      @NonNull TextView tvService, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.checkbox = checkbox;
    this.llAgree = llAgree;
    this.tvContent = tvContent;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacy4 = tvPrivacy4;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_4;
      TextView tvPrivacy4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy4 == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new DialogPrivacyBinding((LinearLayout) rootView, btnConfirm, btnRefuse, checkbox,
          llAgree, tvContent, tvPrivacy, tvPrivacy4, tvService, tvTitle);
    }
    // Example: if the layout lacks tv_service, the checks break with id equal to R.id.tv_service
    // and tv_title is never searched for. The message then ends with the full name of tv_service
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
