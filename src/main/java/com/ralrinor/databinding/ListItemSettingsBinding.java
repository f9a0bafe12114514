/*
 * Gives typed access to the settings row layout: a ConstraintLayout root holding an arrow image, a
 * LinearLayout, three text views and a separator view. inflate builds the layout and passes the
 * root to bind. bind resolves all six children by id and calls the private constructor only when
 * every one is found. The fields are final references into that one row.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSubTitleSetting;

  @NonNull
  public final TextView tvTitleSetting;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vSeparator;

  private ListItemSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llText, @NonNull TextView tvAction,
      @NonNull TextView tvSubTitleSetting, @NonNull TextView tvTitleSetting,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llText = llText;
    this.tvAction = tvAction;
    this.tvSubTitleSetting = tvSubTitleSetting;
    this.tvTitleSetting = tvTitleSetting;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the row comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root that bind expects. addView below
    // attaches it and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order. For example, if tvSubTitleSetting is absent, the first three
    // succeed, the fourth returns null, and the block breaks with id set to tvSubTitleSetting's
    // id; the exception then reports that view's resource name.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvSubTitleSetting;
      TextView tvSubTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSetting == null) {
        break missingId;
      }

      id = R.id.tvTitleSetting;
      TextView tvTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetting == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new ListItemSettingsBinding((ConstraintLayout) rootView, ivArrow, llText, tvAction,
          tvSubTitleSetting, tvTitleSetting, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
