/*
 * Collects the filter screen's views into one object: a loading indicator held as a nested
 * binding, the scrolling content container, two lists, two range sliders and two text views.
 * inflate builds the tree detached and delegates to bind. bind checks eight ids in a fixed order
 * and stops at the first absent one. The included loading layout is bound as soon as its view is
 * found, so any exception from IncludeDataLoadingProgressBinding.bind ends this bind before later
 * ids are checked.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds fragment_filter_by. The sliders and lists sit inside mainContent, which is hidden while
 * dataLoadingIndicator shows.
 */
public final class FragmentFilterByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the binding built from the included view, not the View itself.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final RecyclerView rvLookingFor;

  @NonNull
  public final RecyclerView rvReligion;

  /**
   * sbAgeRange and sbDiscover use the third-party RangeSeekBar class, so the layout must declare
   * that class under these ids.
   */
  @NonNull
  public final RangeSeekBar sbAgeRange;

  @NonNull
  public final RangeSeekBar sbDiscover;

  @NonNull
  public final TextView tvAgeRange;

  @NonNull
  public final TextView tvDiscoverRange;

  private FragmentFilterByBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull NestedScrollView mainContent, @NonNull RecyclerView rvLookingFor,
      @NonNull RecyclerView rvReligion, @NonNull RangeSeekBar sbAgeRange,
      @NonNull RangeSeekBar sbDiscover, @NonNull TextView tvAgeRange,
      @NonNull TextView tvDiscoverRange) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.mainContent = mainContent;
    this.rvLookingFor = rvLookingFor;
    this.rvReligion = rvReligion;
    this.sbAgeRange = sbAgeRange;
    this.sbDiscover = sbDiscover;
    this.tvAgeRange = tvAgeRange;
    this.tvDiscoverRange = tvDiscoverRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterByBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_filter_by, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterByBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the constructor and leaves id holding the lookup that
    // failed.
    missingId: {
      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The include is bound before mainContent is looked up, so a failure inside it surfaces
      // first.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.mainContent;
      NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rvLookingFor;
      RecyclerView rvLookingFor = ViewBindings.findChildViewById(rootView, id);
      if (rvLookingFor == null) {
        break missingId;
      }

      id = R.id.rvReligion;
      RecyclerView rvReligion = ViewBindings.findChildViewById(rootView, id);
      if (rvReligion == null) {
        break missingId;
      }

      id = R.id.sbAgeRange;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment rather than breaking out.
      RangeSeekBar sbAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (sbAgeRange == null) {
        break missingId;
      }

      id = R.id.sbDiscover;
      RangeSeekBar sbDiscover = ViewBindings.findChildViewById(rootView, id);
      if (sbDiscover == null) {
        break missingId;
      }

      id = R.id.tvAgeRange;
      TextView tvAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRange == null) {
        break missingId;
      }

      id = R.id.tvDiscoverRange;
      TextView tvDiscoverRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverRange == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFilterByBinding((ConstraintLayout) rootView, binding_dataLoadingIndicator,
          mainContent, rvLookingFor, rvReligion, sbAgeRange, sbDiscover, tvAgeRange,
          tvDiscoverRange);
    }
    // If only tvDiscoverRange is absent, the seven earlier lookups succeed and id ends as
    // R.id.tvDiscoverRange, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
