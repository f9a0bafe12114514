/*
 * Connects the fragment_location layout to typed references for a nested district layout, a
 * progress bar, a list and a title view. inflate builds the tree, optionally attaches it, and
 * passes it to bind. bind resolves the children in order and raises a NullPointerException naming
 * the first one it can't find.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.TitleView;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by IncludeDistrictLayoutBinding.bind from the included view.
   */
  @NonNull
  public final IncludeDistrictLayoutBinding includeDistrict;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvDiscover;

  @NonNull
  public final TitleView titleView;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDistrictLayoutBinding includeDistrict, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvDiscover, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.includeDistrict = includeDistrict;
    this.pbLoading = pbLoading;
    this.rvDiscover = rvDiscover;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root when asked, so that call
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.includeDistrict;
      View includeDistrict = ViewBindings.findChildViewById(rootView, id);
      if (includeDistrict == null) {
        break missingId;
      }
      // Runs only after the included view is found, so the nested bind always receives an existing
      // view.
      IncludeDistrictLayoutBinding binding_includeDistrict = IncludeDistrictLayoutBinding.bind(includeDistrict);

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvDiscover;
      RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscover == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new FragmentLocationBinding((ConstraintLayout) rootView, binding_includeDistrict,
          pbLoading, rvDiscover, titleView);
    }
    // id records the failed lookup. If includeDistrict and pbLoading are found but rvDiscover is
    // not, rvDiscover is named and titleView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
