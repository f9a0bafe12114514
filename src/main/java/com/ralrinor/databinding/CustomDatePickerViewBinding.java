/*
 * Binds the root ConstraintLayout of custom_date_picker_view together with three LinearLayouts
 * (llDay, llMonth, llYear) and three Spinners (spDay, spMonth, spYear). inflate builds the tree
 * and passes it to bind. bind resolves all six children by id, then calls the private constructor.
 * If any child is absent, no binding is created and a NullPointerException names the missing id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class CustomDatePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final Spinner spDay;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spYear;

  private CustomDatePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llMonth, @NonNull LinearLayout llYear,
      @NonNull Spinner spDay, @NonNull Spinner spMonth, @NonNull Spinner spYear) {
    this.rootView = rootView;
    this.llDay = llDay;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.spDay = spDay;
    this.spMonth = spMonth;
    this.spYear = spYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent only contributes layout
    // params, and attachToParent is acted on by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The six lookups run in the order the fields are declared. If several are absent, the
      // earliest one is the id reported; for example, if llYear and spDay are both absent, llYear
      // is reported.
      id = R.id.llDay;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.llMonth;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.llYear;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.spDay;
      // Each Spinner lookup casts on assignment; a non-Spinner view under spDay, spMonth or spYear
      // throws ClassCastException here.
      Spinner spDay = ViewBindings.findChildViewById(rootView, id);
      if (spDay == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      // Arguments are positional. The three LinearLayouts share one type, and so do the three
      // Spinners, so swapping two of them would still compile but bind the wrong view to a field.
      return new CustomDatePickerViewBinding((ConstraintLayout) rootView, llDay, llMonth, llYear,
          spDay, spMonth, spYear);
    }
    // Reached only by a break: id still holds the lookup that returned null, and its resource
    // name, such as "package:id/spMonth", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
