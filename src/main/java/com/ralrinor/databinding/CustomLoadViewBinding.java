/*
 * Binds the root ConstraintLayout of custom_load_view and two ImageViews under it, ivSetting1 and
 * ivSetting2. inflate creates the tree and passes it to bind. bind finds both images by id and
 * builds the binding only if both exist; otherwise it throws naming the first missing one.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class CustomLoadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting1;

  @NonNull
  public final ImageView ivSetting2;

  private CustomLoadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSetting1, @NonNull ImageView ivSetting2) {
    this.rootView = rootView;
    this.ivSetting1 = ivSetting1;
    this.ivSetting2 = ivSetting2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.custom_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // ivSetting1 is checked before ivSetting2, so when both are missing the error names
      // ivSetting1.
      id = R.id.ivSetting1;
      // A view of another class under this id fails the assignment with ClassCastException instead
      // of being treated as missing.
      ImageView ivSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting1 == null) {
        break missingId;
      }

      id = R.id.ivSetting2;
      ImageView ivSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when both images
      // were found.
      return new CustomLoadViewBinding((ConstraintLayout) rootView, ivSetting1, ivSetting2);
    }
    // id is whatever the last failing lookup set it to, and getResourceName renders it in the form
    // "package:id/ivSetting2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
