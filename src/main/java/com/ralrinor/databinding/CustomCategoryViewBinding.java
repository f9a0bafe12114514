/*
 * Holds typed references to the root ConstraintLayout of custom_category_view and four views under
 * it: a RecyclerView, a RangeSeekBar, a TextView and a plain View. The inflate overloads build the
 * tree and hand it to bind. bind looks each child up by id and builds the binding only when all
 * four are found. Otherwise it throws, naming the first id it could not find.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.jaygoo.widget.RangeSeekBar;

public final class CustomCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final RangeSeekBar sbHeight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  private CustomCategoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuestion, @NonNull RangeSeekBar sbHeight,
      @NonNull TextView tvTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
    this.sbHeight = sbHeight;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the root is added to parent next, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCategoryViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if sbHeight and tvTitle are both absent, only sbHeight is
      // reported.
      id = R.id.rvQuestion;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the missing-id path.
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.sbHeight;
      RangeSeekBar sbHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbHeight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new CustomCategoryViewBinding((ConstraintLayout) rootView, rvQuestion, sbHeight,
          tvTitle, vSeparator);
    }
    // Turns the numeric id back into its full resource name, so a missing vSeparator gives a
    // message ending in "package:id/vSeparator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
