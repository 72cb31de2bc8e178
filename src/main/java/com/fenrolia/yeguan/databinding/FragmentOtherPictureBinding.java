/*
 * Binds the fragment_other_picture layout, whose FrameLayout root must contain a RecyclerView with
 * ID rv_other_pictures. The inflate overloads create the view, and bind checks for that one child
 * before building the binding.
 */
package com.fenrolia.yeguan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolia.yeguan.R;

public final class FragmentOtherPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOtherPictures;

  private FragmentOtherPictureBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvOtherPictures) {
    this.rootView = rootView;
    this.rvOtherPictures = rvOtherPictures;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_other_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherPictureBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_other_pictures;
      // Gives null when the ID is absent or when rootView is not a ViewGroup; in both cases the
      // exception below follows.
      RecyclerView rvOtherPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPictures == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new FragmentOtherPictureBinding((FrameLayout) rootView, rvOtherPictures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
