/*
 * Binds the fragment_visitors_overlay layout: a Guideline, a pager, and the images ivBack,
 * ivBackground, ivAllVisitors and ivVisitor1 to ivVisitor3. Callers go through inflate, which
 * builds the layout and then calls bind, or they call bind on a tree they already hold. bind
 * requires all eight views and checks them in a fixed order. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrinor.R;

public final class FragmentVisitorsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, but it is still a required lookup, so a layout without it makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivAllVisitors;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVisitor1;

  @NonNull
  public final ImageView ivVisitor2;

  @NonNull
  public final ImageView ivVisitor3;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private FragmentVisitorsOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ImageView ivAllVisitors, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivVisitor1, @NonNull ImageView ivVisitor2,
      @NonNull ImageView ivVisitor3, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.ivAllVisitors = ivAllVisitors;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivVisitor1 = ivVisitor1;
    this.ivVisitor2 = ivVisitor2;
    this.ivVisitor3 = ivVisitor3;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; parent only shapes layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visitors_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorsOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent ID, so a layout missing both
      // guideline2 and pager reports only guideline2.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivAllVisitors;
      ImageView ivAllVisitors = ViewBindings.findChildViewById(rootView, id);
      if (ivAllVisitors == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivVisitor1;
      ImageView ivVisitor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor1 == null) {
        break missingId;
      }

      id = R.id.ivVisitor2;
      ImageView ivVisitor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor2 == null) {
        break missingId;
      }

      id = R.id.ivVisitor3;
      ImageView ivVisitor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitor3 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVisitorsOverlayBinding((ConstraintLayout) rootView, guideline2,
          ivAllVisitors, ivBack, ivBackground, ivVisitor1, ivVisitor2, ivVisitor3, pager);
    }
    // id still holds the failed lookup's ID, for example R.id.ivVisitor2 when ivVisitor1 was found
    // but ivVisitor2 was not; getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
