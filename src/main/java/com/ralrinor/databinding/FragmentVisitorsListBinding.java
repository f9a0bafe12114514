/*
 * Binds the fragment_visitors_list layout, which needs only a RecyclerView and an included loading
 * indicator. inflate builds the layout and passes its root to bind. bind checks the indicator
 * first and the list second, and throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentVisitorsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the included layout's binding, so the indicator's child views are reached through this
   * field rather than by another lookup.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final RecyclerView rvVisitors;

  private FragmentVisitorsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull RecyclerView rvVisitors) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.rvVisitors = rvVisitors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, so bind gets the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_visitors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // Runs before rvVisitors is looked up, so a view missing inside the include is reported by
      // the include's bind instead of here.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.rvVisitors;
      RecyclerView rvVisitors = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitors == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentVisitorsListBinding((ConstraintLayout) rootView,
          binding_dataLoadingIndicator, rvVisitors);
    }
    // id holds R.id.dataLoadingIndicator or R.id.rvVisitors, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
