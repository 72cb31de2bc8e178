/*
 * Binds the activity_upload_maintenance layout to typed, final fields, one per required widget, so
 * code works with the views directly rather than searching by id. The inflate methods build the
 * layout and feed its root to bind; bind can also take a root inflated elsewhere. bind locates
 * twenty-two children in a fixed order, throws at the first gap, and calls the private constructor
 * only when every one was found. The resulting object owns none of the views; it just points into
 * the tree whose top view getRoot returns.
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

/**
 * bind is the sole way to obtain an instance, so each public field is guaranteed non-null. The
 * fields are never reassigned, so one binding always refers to one view tree.
 */
public final class ActivityUploadMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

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
   * Declared as View, so whatever widget carries pdf_line is accepted. A field with a narrower
   * type, such as rgGroup, makes bind throw ClassCastException when its id names a different
   * class.
   */
  @NonNull
  public final View pdfLine;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioButton rbReportPics;

  @NonNull
  public final RadioButton rbThirdLink;

  @NonNull
  public final View reportPicsLine;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView signPdf;

  @NonNull
  public final View thirdLinkLine;

  @NonNull
  public final TextView tvPdfDelete;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvUrlTitle;

  /**
   * Private: bind is the only caller, and it has null-checked every argument first.
   */
  private ActivityUploadMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout btnUploadPdf,
      @NonNull SCClearEditText etMaintenanceUrl, @NonNull SCDragGridView gvPics,
      @NonNull LinearLayout linBack, @NonNull LinearLayout llBottomConfirm,
      @NonNull LinearLayout llPdf, @NonNull LinearLayout llReportPics,
      @NonNull LinearLayout llThirdLink, @NonNull View pdfLine, @NonNull RadioButton rbPdf,
      @NonNull RadioButton rbReportPics, @NonNull RadioButton rbThirdLink,
      @NonNull View reportPicsLine, @NonNull RadioGroup rgGroup, @NonNull RelativeLayout rlBack,
      @NonNull ImageView signPdf, @NonNull View thirdLinkLine, @NonNull TextView tvPdfDelete,
      @NonNull TextView tvPdfName, @NonNull TextView tvPicTitle, @NonNull TextView tvUrlTitle) {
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
    this.rbThirdLink = rbThirdLink;
    this.reportPicsLine = reportPicsLine;
    this.rgGroup = rgGroup;
    this.rlBack = rlBack;
    this.signPdf = signPdf;
    this.thirdLinkLine = thirdLinkLine;
    this.tvPdfDelete = tvPdfDelete;
    this.tvPdfName = tvPdfName;
    this.tvPicTitle = tvPicTitle;
    this.tvUrlTitle = tvUrlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the very LinearLayout that was given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityUploadMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive the root's layout params from, and
    // attaching is turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent is passed only so layout params are built for the
    // root. Adding it by hand below keeps the returned view the layout's own root, which bind
    // needs; the inflater would otherwise return the parent.
    View root = inflater.inflate(R.layout.activity_upload_maintenance, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the root can already be inside parent when a missing
    // view makes bind throw.
    return bind(root);
  }

  @NonNull
  public static ActivityUploadMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. Order
    // matters: with both etMaintenanceUrl and tvUrlTitle absent, the message reports
    // etMaintenanceUrl, since it is looked up earlier.
    missingId: {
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
      SCClearEditText etMaintenanceUrl = ViewBindings.findChildViewById(rootView, id);
      if (etMaintenanceUrl == null) {
        break missingId;
      }

      id = R.id.gvPics;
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

      id = R.id.rb_third_link;
      RadioButton rbThirdLink = ViewBindings.findChildViewById(rootView, id);
      if (rbThirdLink == null) {
        break missingId;
      }

      id = R.id.report_pics_line;
      View reportPicsLine = ViewBindings.findChildViewById(rootView, id);
      if (reportPicsLine == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.sign_pdf;
      ImageView signPdf = ViewBindings.findChildViewById(rootView, id);
      if (signPdf == null) {
        break missingId;
      }

      id = R.id.third_link_line;
      View thirdLinkLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinkLine == null) {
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

      // Runs only after all twenty-two lookups found their view. A root that is not a LinearLayout
      // fails this cast with ClassCastException instead of the missing-view message.
      return new ActivityUploadMaintenanceBinding((LinearLayout) rootView, btnConfirm, btnUploadPdf,
          etMaintenanceUrl, gvPics, linBack, llBottomConfirm, llPdf, llReportPics, llThirdLink,
          pdfLine, rbPdf, rbReportPics, rbThirdLink, reportPicsLine, rgGroup, rlBack, signPdf,
          thirdLinkLine, tvPdfDelete, tvPdfName, tvPicTitle, tvUrlTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no half-filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
