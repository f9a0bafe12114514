package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds dialog_set_location: the district input and the confirm button, both included layouts.
 */
public final class DialogSetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final IncludeDistrictLayoutBinding includeDistrict;

  private DialogSetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeProgressButtonBinding include,
      @NonNull IncludeDistrictLayoutBinding includeDistrict) {
    this.rootView = rootView;
    this.include = include;
    this.includeDistrict = includeDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.includeDistrict;
      View includeDistrict = ViewBindings.findChildViewById(rootView, id);
      if (includeDistrict == null) {
        break missingId;
      }
      IncludeDistrictLayoutBinding binding_includeDistrict = IncludeDistrictLayoutBinding.bind(includeDistrict);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSetLocationBinding((LinearLayout) rootView, binding_include,
          binding_includeDistrict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
