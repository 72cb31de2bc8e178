/*
 * Holds typed references to the views of the maintenance-report layout. Under a LinearLayout root
 * it finds three Buttons, an ImageView, a RelativeLayout, a RecyclerView, a ScrollView, three
 * TextViews and a LinearLayout. Both inflate overloads end in bind, which checks all eleven ids in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. A returned
 * instance therefore has every child field non-null.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class ActivityScmaintenanceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSureSelect;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Button btnUploadVin;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvMaintenance;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final LinearLayout vNoVinCode;

  private ActivityScmaintenanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSureSelect, @NonNull Button btnUpload, @NonNull Button btnUploadVin,
      @NonNull ImageView imgLogo, @NonNull RelativeLayout rlBack,
      @NonNull RecyclerView rvMaintenance, @NonNull ScrollView svContent,
      @NonNull TextView tvCarName, @NonNull TextView tvTip, @NonNull TextView tvVin,
      @NonNull LinearLayout vNoVinCode) {
    this.rootView = rootView;
    this.btnSureSelect = btnSureSelect;
    this.btnUpload = btnUpload;
    this.btnUploadVin = btnUploadVin;
    this.imgLogo = imgLogo;
    this.rlBack = rlBack;
    this.rvMaintenance = rvMaintenance;
    this.svContent = svContent;
    this.tvCarName = tvCarName;
    this.tvTip = tvTip;
    this.tvVin = tvVin;
    this.vNoVinCode = vNoVinCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScmaintenanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScmaintenanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false gives the root layout params from
    // that parent without attaching it. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_scmaintenance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScmaintenanceReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before each lookup means a break leaves the missing view's id in it. For example,
    // if btn_upload and tv_vin are both absent, btn_upload is the one reported, because it is
    // checked first.
    missingId: {
      id = R.id.btn_sure_select;
      Button btnSureSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSureSelect == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btnUploadVin;
      Button btnUploadVin = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVin == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rv_maintenance;
      RecyclerView rvMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rvMaintenance == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.vNoVinCode;
      LinearLayout vNoVinCode = ViewBindings.findChildViewById(rootView, id);
      if (vNoVinCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityScmaintenanceReportBinding((LinearLayout) rootView, btnSureSelect,
          btnUpload, btnUploadVin, imgLogo, rlBack, rvMaintenance, svContent, tvCarName, tvTip,
          tvVin, vNoVinCode);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
