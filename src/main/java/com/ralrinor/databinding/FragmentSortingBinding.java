/*
 * Wraps the sorting layout, a ConstraintLayout root holding an ImageView and a RecyclerView. The
 * inflate overloads only produce a view tree and hand it to bind. bind is therefore the single
 * place that checks the children and builds an instance.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds fragment_sorting; both views are required.
 */
public final class FragmentSortingBinding implements ViewBinding {
  /**
   * Returned as ConstraintLayout by getRoot, so callers need no cast to use it as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseSorting;

  @NonNull
  public final RecyclerView rvSorting;

  private FragmentSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseSorting, @NonNull RecyclerView rvSorting) {
    this.rootView = rootView;
    this.ivCloseSorting = ivCloseSorting;
    this.rvSorting = rvSorting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivCloseSorting;
      ImageView ivCloseSorting = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSorting == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a failure here reports rvSorting rather than
      // ivCloseSorting.
      id = R.id.rvSorting;
      RecyclerView rvSorting = ViewBindings.findChildViewById(rootView, id);
      if (rvSorting == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSortingBinding((ConstraintLayout) rootView, ivCloseSorting, rvSorting);
    }
    // If both views are missing, id still holds R.id.ivCloseSorting, because the first break skips
    // the second assignment. Only that view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
