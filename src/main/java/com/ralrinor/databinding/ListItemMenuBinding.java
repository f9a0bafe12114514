/*
 * Binds the list_item_menu layout: a ConstraintLayout root holding ivMenuItem, tvMenuItem and
 * vSeparator. inflate builds the layout and passes the root to bind, which can also be given an
 * existing root. bind searches for the three children in order and constructs the binding only
 * when all are found. Otherwise it throws with the resource name of the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuItem;

  @NonNull
  public final TextView tvMenuItem;

  @NonNull
  public final View vSeparator;

  /**
   * Called only by bind, after the icon, label and separator views have been found.
   */
  private ListItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenuItem,
      @NonNull TextView tvMenuItem, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.ivMenuItem = ivMenuItem;
    this.tvMenuItem = tvMenuItem;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, since attach is false. addView does the
    // attaching, so a null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookup order is icon, then label, then separator. If, say, tvMenuItem is missing, ivMenuItem
    // has already been found and the break leaves id as R.id.tvMenuItem.
    missingId: {
      id = R.id.ivMenuItem;
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      id = R.id.tvMenuItem;
      TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new ListItemMenuBinding((ConstraintLayout) rootView, ivMenuItem, tvMenuItem,
          vSeparator);
    }
    // Reached only through a break, so id is the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
