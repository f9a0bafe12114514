/*
 * Gives typed, non-null references to a filter page with two lists, an age range seek bar and its
 * label. The inflate overloads inflate the layout and forward its root to bind. bind resolves the
 * four children in field order and constructs the binding only when each one is found. Otherwise
 * it throws with the id of the first one missing.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds fragment_filter_screening, whose root is the NestedScrollView that holds the page.
 */
public final class FragmentFilterScreeningBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll view itself rather than a layout
   * inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvLookingFor;

  @NonNull
  public final RecyclerView rvReligion;

  @NonNull
  public final RangeSeekBar sbAgeRange;

  @NonNull
  public final TextView tvAgeRange;

  private FragmentFilterScreeningBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvLookingFor, @NonNull RecyclerView rvReligion,
      @NonNull RangeSeekBar sbAgeRange, @NonNull TextView tvAgeRange) {
    this.rootView = rootView;
    this.rvLookingFor = rvLookingFor;
    this.rvReligion = rvReligion;
    this.sbAgeRange = sbAgeRange;
    this.tvAgeRange = tvAgeRange;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_filter_screening, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterScreeningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rvLookingFor;
      // The lookup searches the descendants of rootView, so a list nested deeper in the scroll
      // view is still found.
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
      // The generic lookup casts to RangeSeekBar on assignment, so a view of another type with the
      // sbAgeRange id throws ClassCastException rather than returning null.
      RangeSeekBar sbAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (sbAgeRange == null) {
        break missingId;
      }

      id = R.id.tvAgeRange;
      TextView tvAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRange == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentFilterScreeningBinding((NestedScrollView) rootView, rvLookingFor,
          rvReligion, sbAgeRange, tvAgeRange);
    }
    // For example, with both lists present but sbAgeRange absent, id is R.id.sbAgeRange when the
    // block is left. tvAgeRange is never looked up, and only sbAgeRange appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
