/*
 * Binds the root ConstraintLayout of custom_section_view with seven children. These are an
 * ExpansionHeader and an ExpansionLayout from the expansionpanel library, an ImageView, a
 * RecyclerView, two TextViews and a plain View. inflate builds the tree and passes its root to
 * bind. bind locates every child by id and builds the binding only when all seven are found.
 * Otherwise it throws, reporting the first id it failed to find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class CustomSectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vSeparator;

  private CustomSectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpansionHeader expansionHeader, @NonNull ExpansionLayout expansionLayout,
      @NonNull ImageView ivIndicator, @NonNull RecyclerView rvData, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.expansionHeader = expansionHeader;
    this.expansionLayout = expansionLayout;
    this.ivIndicator = ivIndicator;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call. When attachToParent is true the root is added to
    // parent on the next step, so parent must not be null then. When parent is given, it still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.custom_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups follow field order: expansionHeader, expansionLayout, ivIndicator, rvData,
      // tvTitle, tvValue, vSeparator. With both ivIndicator and tvValue missing, the error names
      // ivIndicator.
      id = R.id.expansionHeader;
      // The result is cast to ExpansionHeader on assignment; a view of another class with this id
      // throws ClassCastException instead of the missing-view exception.
      ExpansionHeader expansionHeader = ViewBindings.findChildViewById(rootView, id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.rvData;
      // rvData must be a RecyclerView or a subclass of it for this assignment to succeed.
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // tvTitle and tvValue are both TextViews, so exchanging their positions here would compile
      // but bind each field to the other view.
      return new CustomSectionViewBinding((ConstraintLayout) rootView, expansionHeader,
          expansionLayout, ivIndicator, rvData, tvTitle, tvValue, vSeparator);
    }
    // Only reached through a break, with id holding the failed lookup. getResourceName turns it
    // into a name such as "package:id/rvData" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
