/*
 * Gives typed access to the sorting option row layout: a LinearLayout root holding an image and a
 * text view. inflate builds the layout, and bind locates both children by id. bind constructs the
 * binding only if both exist and otherwise throws with the missing view's resource name.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final TextView tvSortingName;

  private ListItemSortingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApply,
      @NonNull TextView tvSortingName) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.tvSortingName = tvSortingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the row itself. Attaching afterwards through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSortingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivApply first, then tvSortingName. A missing ivApply stops the search at once, so
    // in that case the exception names ivApply even if tvSortingName is also absent.
    missingId: {
      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.tvSortingName;
      TextView tvSortingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ListItemSortingBinding((LinearLayout) rootView, ivApply, tvSortingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
