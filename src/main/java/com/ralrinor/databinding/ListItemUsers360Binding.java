/*
 * Holds typed references to the ConstraintLayout root of list_item_users_360 and its five required
 * children, two ImageViews and three TextViews. A caller can inflate a new tree through inflate,
 * optionally passing a parent for layout params, or wrap an existing view with bind. Both paths go
 * through bind's ordered lookups. They end with either a complete instance or an exception, so no
 * field is ever null.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds list_item_users_360, one user tile of the people grid and of the likes lists.
 */
public final class ListItemUsers360Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconPhoto;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  /**
   * The constructor is private, so every instance has passed bind's null checks and the root cast.
   */
  private ListItemUsers360Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconPhoto, @NonNull ImageView ivUser, @NonNull TextView tvPhotoCount,
      @NonNull TextView tvUserName, @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.ivIconPhoto = ivIconPhoto;
    this.ivUser = ivUser;
    this.tvPhotoCount = tvPhotoCount;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUsers360Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUsers360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.list_item_users_360, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUsers360Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump with break to one shared error path, instead
    // of repeating the throw five times.
    missingId: {
      id = R.id.ivIconPhoto;
      ImageView ivIconPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhoto == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemUsers360Binding((ConstraintLayout) rootView, ivIconPhoto, ivUser,
          tvPhotoCount, tvUserName, tvUserStatus);
    }
    // If ivUser and tvUserName are both absent, id stops at R.id.ivUser. Only ivUser appears in
    // the message, and tvUserName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
