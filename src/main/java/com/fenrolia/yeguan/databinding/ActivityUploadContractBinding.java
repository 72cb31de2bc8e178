/*
 * Binds the activity_upload_contract layout to public final fields: a LinearLayout root and twenty
 * required child views. Both inflate overloads build the tree and defer to bind. Bind resolves the
 * ids one after another, keeping the current id in a local so that the failure path can name it.
 * Only when every lookup succeeds does it call the private constructor, so a returned binding
 * never holds a null field. The fields mix framework widgets with the project views
 * SCClearEditText and SCDragGridView, and callers reach the whole tree through getRoot.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.views.SCClearEditText;
import com.fenrolia.yeguan.views.SCDragGridView;

public final class ActivityUploadContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.btnConfirm, the camel-case id, which is a different resource from
   * btn_confirm, so the layout must use this exact spelling or bind fails.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * Declared as a LinearLayout, so the element under btn_upload_pdf must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout btnUploadPdf;

  @NonNull
  public final SCClearEditText etMaintenanceUrl;

  @NonNull
  public final SCDragGridView gvPics;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final LinearLayout llBottomConfirm;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llReportPics;

  @NonNull
  public final LinearLayout llThirdLink;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout places under
   * pdf_line; the same holds for reportPicsLine.
   */
  @NonNull
  public final View pdfLine;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioButton rbReportPics;

  @NonNull
  public final View reportPicsLine;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView signPdf;

  @NonNull
  public final TextView tvPdfDelete;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvUrlTitle;

  /**
   * Takes twenty-one arguments in a fixed order that bind must match exactly. Several arguments
   * share a type, so swapping two LinearLayout or TextView arguments would still compile while
   * wiring fields to the wrong views.
   */
  private ActivityUploadContractBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout btnUploadPdf, @NonNull SCClearEditText etMaintenanceUrl,
      @NonNull SCDragGridView gvPics, @NonNull LinearLayout linBack,
      @NonNull LinearLayout llBottomConfirm, @NonNull LinearLayout llPdf,
      @NonNull LinearLayout llReportPics, @NonNull LinearLayout llThirdLink, @NonNull View pdfLine,
      @NonNull RadioButton rbPdf, @NonNull RadioButton rbReportPics, @NonNull View reportPicsLine,
      @NonNull RadioGroup rgGroup, @NonNull RelativeLayout rlBack, @NonNull ImageView signPdf,
      @NonNull TextView tvPdfDelete, @NonNull TextView tvPdfName, @NonNull TextView tvPicTitle,
      @NonNull TextView tvUrlTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnUploadPdf = btnUploadPdf;
    this.etMaintenanceUrl = etMaintenanceUrl;
    this.gvPics = gvPics;
    this.linBack = linBack;
    this.llBottomConfirm = llBottomConfirm;
    this.llPdf = llPdf;
    this.llReportPics = llReportPics;
    this.llThirdLink = llThirdLink;
    this.pdfLine = pdfLine;
    this.rbPdf = rbPdf;
    this.rbReportPics = rbReportPics;
    this.reportPicsLine = reportPicsLine;
    this.rgGroup = rgGroup;
    this.rlBack = rlBack;
    this.signPdf = signPdf;
    this.tvPdfDelete = tvPdfDelete;
    this.tvPdfName = tvPdfName;
    this.tvPicTitle = tvPicTitle;
    this.tvUrlTitle = tvUrlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated without any
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; that happens by hand below, and it needs a non-null
    // parent whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_upload_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadContractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first gap: with rb_pdf and tvPicTitle both
      // absent, the block breaks at rb_pdf, the eleventh check, and tvPicTitle is never looked up.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_upload_pdf;
      LinearLayout btnUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPdf == null) {
        break missingId;
      }

      id = R.id.etMaintenanceUrl;
      // The generic lookup casts directly to SCClearEditText, so any other view class under this
      // id throws ClassCastException here rather than reaching the missing-id path.
      SCClearEditText etMaintenanceUrl = ViewBindings.findChildViewById(rootView, id);
      if (etMaintenanceUrl == null) {
        break missingId;
      }

      id = R.id.gvPics;
      // SCDragGridView is a project class as well; the same exact-type rule applies to whatever
      // the layout places under gvPics.
      SCDragGridView gvPics = ViewBindings.findChildViewById(rootView, id);
      if (gvPics == null) {
        break missingId;
      }

      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_confirm;
      LinearLayout llBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBottomConfirm == null) {
        break missingId;
      }

      id = R.id.ll_pdf;
      LinearLayout llPdf = ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.ll_report_pics;
      LinearLayout llReportPics = ViewBindings.findChildViewById(rootView, id);
      if (llReportPics == null) {
        break missingId;
      }

      id = R.id.ll_third_link;
      LinearLayout llThirdLink = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLink == null) {
        break missingId;
      }

      id = R.id.pdf_line;
      // No cast narrower than View happens here, so this check fails only when the id is absent.
      View pdfLine = ViewBindings.findChildViewById(rootView, id);
      if (pdfLine == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rb_report_pics;
      RadioButton rbReportPics = ViewBindings.findChildViewById(rootView, id);
      if (rbReportPics == null) {
        break missingId;
      }

      id = R.id.report_pics_line;
      View reportPicsLine = ViewBindings.findChildViewById(rootView, id);
      if (reportPicsLine == null) {
        break missingId;
      }

      id = R.id.rg_group;
      // A RadioGroup must sit under rg_group; rbPdf and rbReportPics are found by their own ids,
      // not through this group.
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rl_back;
      // R.id.rl_back is a single resource id that other layouts also use; the lookup is limited to
      // views under this rootView, so it returns this layout's own instance.
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.sign_pdf;
      ImageView signPdf = ViewBindings.findChildViewById(rootView, id);
      if (signPdf == null) {
        break missingId;
      }

      id = R.id.tv_pdf_delete;
      TextView tvPdfDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfDelete == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlTitle;
      TextView tvUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView is the final check; a root of another class throws
      // ClassCastException even after all twenty lookups succeed.
      return new ActivityUploadContractBinding((LinearLayout) rootView, btnConfirm, btnUploadPdf,
          etMaintenanceUrl, gvPics, linBack, llBottomConfirm, llPdf, llReportPics, llThirdLink,
          pdfLine, rbPdf, rbReportPics, reportPicsLine, rgGroup, rlBack, signPdf, tvPdfDelete,
          tvPdfName, tvPicTitle, tvUrlTitle);
    }
    // For example com.fenrolia.yeguan:id/tv_pdf_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Every path that leaves the labeled block without returning ends here, so bind either returns
    // a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
