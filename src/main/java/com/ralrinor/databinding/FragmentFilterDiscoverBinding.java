package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds fragment_filter_discover: the district input and the list of discover locations.
 */
public final class FragmentFilterDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDistrictLayoutBinding includeDistrict;

  @NonNull
  public final RecyclerView rvDiscover;

  private FragmentFilterDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDistrictLayoutBinding includeDistrict, @NonNull RecyclerView rvDiscover) {
    this.rootView = rootView;
    this.includeDistrict = includeDistrict;
    this.rvDiscover = rvDiscover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_filter_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterDiscoverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.includeDistrict;
      View includeDistrict = ViewBindings.findChildViewById(rootView, id);
      if (includeDistrict == null) {
        break missingId;
      }
      IncludeDistrictLayoutBinding binding_includeDistrict = IncludeDistrictLayoutBinding.bind(includeDistrict);

      id = R.id.rvDiscover;
      RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFilterDiscoverBinding((LinearLayout) rootView, binding_includeDistrict,
          rvDiscover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
