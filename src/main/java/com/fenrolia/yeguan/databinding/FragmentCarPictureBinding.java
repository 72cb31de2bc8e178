/*
 * Binds the fragment_car_picture layout, whose LinearLayout root must hold a RecyclerView with ID
 * rv_car_pictures. inflate builds the tree, and bind checks for that one child before creating the
 * binding.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class FragmentCarPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor and never null in a returned binding.
   */
  @NonNull
  public final RecyclerView rvCarPictures;

  private FragmentCarPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCarPictures) {
    this.rootView = rootView;
    this.rvCarPictures = rvCarPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; adding to it happens below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPictureBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_car_pictures;
      RecyclerView rvCarPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvCarPictures == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated or passed root is not a
      // LinearLayout.
      return new FragmentCarPictureBinding((LinearLayout) rootView, rvCarPictures);
    }
    // With only one check, this runs only when rv_car_pictures is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
