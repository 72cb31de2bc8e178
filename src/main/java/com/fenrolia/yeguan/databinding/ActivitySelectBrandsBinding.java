/*
 * Maps the activity_select_brands layout onto typed, final view fields, so callers reach its
 * widgets without doing their own id lookups. Both inflate overloads build the view tree and pass
 * it to bind. Bind looks up eleven child views by id in a fixed order, then hands them and the
 * root to the private constructor. If any lookup comes back null, bind throws instead of
 * returning, so any binding that exists has every field filled. Callers then reach the tree
 * through getRoot and use the public fields directly.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.views.SCCustomDrawerLayout;

public final class ActivitySelectBrandsBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSecondContent;

  @NonNull
  public final LinearLayout llthirdContent;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RecyclerView rvThird;

  @NonNull
  public final TextView searchEtInput;

  @NonNull
  public final ImageView searchIvDelete;

  @NonNull
  public final SCCustomDrawerLayout secondDrawerLayout;

  @NonNull
  public final SCCustomDrawerLayout thirdDrawerLayout;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvSpecies;

  private ActivitySelectBrandsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSecondContent, @NonNull LinearLayout llthirdContent,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView rvSecond, @NonNull RecyclerView rvThird,
      @NonNull TextView searchEtInput, @NonNull ImageView searchIvDelete,
      @NonNull SCCustomDrawerLayout secondDrawerLayout,
      @NonNull SCCustomDrawerLayout thirdDrawerLayout, @NonNull TextView tvSeries,
      @NonNull TextView tvSpecies) {
    this.rootView = rootView;
    this.llSecondContent = llSecondContent;
    this.llthirdContent = llthirdContent;
    this.rlBack = rlBack;
    this.rvSecond = rvSecond;
    this.rvThird = rvThird;
    this.searchEtInput = searchEtInput;
    this.searchIvDelete = searchIvDelete;
    this.secondDrawerLayout = secondDrawerLayout;
    this.thirdDrawerLayout = thirdDrawerLayout;
    this.tvSeries = tvSeries;
    this.tvSpecies = tvSpecies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without any container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters and
    // attaching is done by hand below; a true attachToParent therefore needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBrandsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id gets reported: if both rvSecond and tvSeries are
    // absent, the block breaks at rvSecond, so tvSeries is never looked up and only rvSecond is
    // named.
    missingId: {
      id = R.id.llSecondContent;
      // findChildViewById is generic, so this assignment casts the result; a view of another class
      // under this id throws ClassCastException here rather than breaking out to the missing-id
      // path.
      LinearLayout llSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContent == null) {
        break missingId;
      }

      id = R.id.llthirdContent;
      LinearLayout llthirdContent = ViewBindings.findChildViewById(rootView, id);
      if (llthirdContent == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rvSecond;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.rvThird;
      RecyclerView rvThird = ViewBindings.findChildViewById(rootView, id);
      if (rvThird == null) {
        break missingId;
      }

      id = R.id.search_et_input;
      TextView searchEtInput = ViewBindings.findChildViewById(rootView, id);
      if (searchEtInput == null) {
        break missingId;
      }

      id = R.id.search_iv_delete;
      ImageView searchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchIvDelete == null) {
        break missingId;
      }

      id = R.id.secondDrawerLayout;
      // SCCustomDrawerLayout is a project view class, so the lookup succeeds only if the layout
      // places that exact class, or a subclass of it, under this id.
      SCCustomDrawerLayout secondDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondDrawerLayout == null) {
        break missingId;
      }

      id = R.id.thirdDrawerLayout;
      SCCustomDrawerLayout thirdDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdDrawerLayout == null) {
        break missingId;
      }

      id = R.id.tvSeries;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tvSpecies;
      TextView tvSpecies = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecies == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of any other class fails with
      // ClassCastException even after every lookup has passed.
      return new ActivitySelectBrandsBinding((LinearLayout) rootView, llSecondContent,
          llthirdContent, rlBack, rvSecond, rvThird, searchEtInput, searchIvDelete,
          secondDrawerLayout, thirdDrawerLayout, tvSeries, tvSpecies);
    }
    // Gives the full resource name, for example com.fenrolia.yeguan:id/rvThird when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure is reported as an exception carrying the resource name rather than as a null
    // return, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
