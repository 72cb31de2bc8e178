/*
 * Holds typed references to the views of the permission-setting layout: a LinearLayout root, six
 * LinearLayout rows, six TextViews and a RelativeLayout named rlBack. Both inflate overloads end
 * in bind, and a caller with a root it has already inflated can call bind directly. bind finds
 * each required child by id and throws a NullPointerException naming the first one it cannot find.
 * As a result, any instance that is returned has all thirteen child fields non-null, and the final
 * fields stay fixed for its lifetime.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamare;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final LinearLayout llPhoneState;

  @NonNull
  public final LinearLayout llWriteRead;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCamare;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPhoneState;

  @NonNull
  public final TextView tvWriteRead;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llCamare, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llNotify, @NonNull LinearLayout llPhoneState,
      @NonNull LinearLayout llWriteRead, @NonNull RelativeLayout rlBack, @NonNull TextView tvAudio,
      @NonNull TextView tvCamare, @NonNull TextView tvLocation, @NonNull TextView tvNotify,
      @NonNull TextView tvPhoneState, @NonNull TextView tvWriteRead) {
    this.rootView = rootView;
    this.llAudio = llAudio;
    this.llCamare = llCamare;
    this.llLocation = llLocation;
    this.llNotify = llNotify;
    this.llPhoneState = llPhoneState;
    this.llWriteRead = llWriteRead;
    this.rlBack = rlBack;
    this.tvAudio = tvAudio;
    this.tvCamare = tvCamare;
    this.tvLocation = tvLocation;
    this.tvNotify = tvNotify;
    this.tvPhoneState = tvPhoneState;
    this.tvWriteRead = tvWriteRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind was given, not a copy, so changes made through the fields show up
    // in this tree.
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from that parent, while leaving attachment to the step below. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break leaves id holding exactly the id that was
    // not found. The order of the checks decides which name is reported when several views are
    // absent; for example, with both ll_notify and tv_audio missing, the message names ll_notify.
    missingId: {
      id = R.id.ll_audio;
      // findChildViewById returns a generic type, so if the view with this id is not a
      // LinearLayout the assignment throws ClassCastException rather than breaking out.
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_camare;
      LinearLayout llCamare = ViewBindings.findChildViewById(rootView, id);
      if (llCamare == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.ll_phone_state;
      LinearLayout llPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneState == null) {
        break missingId;
      }

      id = R.id.ll_write_read;
      LinearLayout llWriteRead = ViewBindings.findChildViewById(rootView, id);
      if (llWriteRead == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_camare;
      TextView tvCamare = ViewBindings.findChildViewById(rootView, id);
      if (tvCamare == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_phone_state;
      TextView tvPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneState == null) {
        break missingId;
      }

      id = R.id.tv_write_read;
      TextView tvWriteRead = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteRead == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityPermissionSettingBinding((LinearLayout) rootView, llAudio, llCamare,
          llLocation, llNotify, llPhoneState, llWriteRead, rlBack, tvAudio, tvCamare,
          tvLocation, tvNotify, tvPhoneState, tvWriteRead);
    }
    // getResourceName turns the numeric id into its full resource name, made of package, type and
    // entry, so the exception text shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
