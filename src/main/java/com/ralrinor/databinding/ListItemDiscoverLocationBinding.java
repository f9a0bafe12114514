/*
 * Gives typed access to the list_item_discover_location layout's ConstraintLayout root and its two
 * children, ivApply and tvLocationName. Either inflate method creates the layout and forwards it
 * to bind. bind can also wrap an already inflated root directly. bind checks both children in
 * order and throws with the resource name of the first one missing, so an instance always carries
 * both views.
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

public final class ListItemDiscoverLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final TextView tvLocationName;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private ListItemDiscoverLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApply, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiscoverLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiscoverLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and attaching is done by addView below.
    // attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_discover_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiscoverLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If ivApply is missing, the break leaves id at R.id.ivApply and tvLocationName is never
    // searched. If only tvLocationName is missing, id is R.id.tvLocationName.
    missingId: {
      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ListItemDiscoverLocationBinding((ConstraintLayout) rootView, ivApply,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
