/*
 * Gives typed, non-null references to the filter pager, its tab strip and the close icon. Both
 * inflate overloads inflate the layout and pass its root to bind. Callers that already hold a root
 * can call bind directly. bind checks all three children before it constructs anything, so a built
 * instance never has a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.ralrinor.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_filter_pager: the filter pages, their tabs and the close button.
 */
public final class FragmentFilterPagerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which is the ViewBinding method for getting the top-level
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager filterPager;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ImageView ivCloseFilter;

  /**
   * Private, so an instance can only come from bind, and only after every lookup has succeeded.
   */
  private FragmentFilterPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager filterPager, @NonNull TabLayout filterTabLayout,
      @NonNull ImageView ivCloseFilter) {
    this.rootView = rootView;
    this.filterPager = filterPager;
    this.filterTabLayout = filterTabLayout;
    this.ivCloseFilter = ivCloseFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_filter_pager, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.filterPager;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to
      // ViewPager on assignment, so a view of another type under this id throws
      // ClassCastException.
      ViewPager filterPager = ViewBindings.findChildViewById(rootView, id);
      if (filterPager == null) {
        break missingId;
      }

      id = R.id.filterTabLayout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseFilter;
      ImageView ivCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFilterPagerBinding((ConstraintLayout) rootView, filterPager,
          filterTabLayout, ivCloseFilter);
    }
    // id still holds the lookup that failed. For example, if filterPager is found but
    // filterTabLayout is absent, the message names "com.ralrinor:id/filterTabLayout" and
    // ivCloseFilter is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
