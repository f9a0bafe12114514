/*
 * Gives typed access to the expanding profile row layout: a ConstraintLayout root containing one
 * ExpandingView. inflate builds the layout, and bind finds the ExpandingView by id. bind
 * constructs the binding only when that view is present and otherwise throws an exception carrying
 * its resource name.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ExpandingView;

public final class ListItemProfileExpandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandingView expandingView;

  private ListItemProfileExpandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandingView expandingView) {
    this.rootView = rootView;
    this.expandingView = expandingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileExpandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileExpandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_profile_expanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileExpandingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns the binding or breaks with id set to
    // expandingView's id.
    missingId: {
      id = R.id.expandingView;
      ExpandingView expandingView = ViewBindings.findChildViewById(rootView, id);
      if (expandingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ListItemProfileExpandingBinding((ConstraintLayout) rootView, expandingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
