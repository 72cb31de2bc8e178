/*
 * Holds typed references to the brand-search layout: a ListView, a RelativeLayout and an EditText
 * under a LinearLayout root. Either inflate overload ends in bind, which finds each child by id
 * and throws a NullPointerException naming the first one absent.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class ActivitySearchBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Typed as EditText, so the view with id search_et_input must be an EditText, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText searchEtInput;

  private ActivitySearchBrandBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull RelativeLayout rlBack, @NonNull EditText searchEtInput) {
    this.rootView = rootView;
    this.listView = listView;
    this.rlBack = rlBack;
    this.searchEtInput = searchEtInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params come from the parent; a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is updated before each search, a break leaves it holding the missing view's id.
    // listView is checked first, so it is reported if it is absent along with the others.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.search_et_input;
      EditText searchEtInput = ViewBindings.findChildViewById(rootView, id);
      if (searchEtInput == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new ActivitySearchBrandBinding((LinearLayout) rootView, listView, rlBack,
          searchEtInput);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
