/*
 * Binds the include_district_layout layout: an auto-complete location field, a current-position
 * icon and an edit text label, plus the root itself exposed as districtLayout. inflate creates the
 * views and always ends in bind, which treats the passed view as the district container and looks
 * up the other three by id. The holder is built only when all three lookups succeed, and then
 * districtLayout and getRoot return the same object.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class IncludeDistrictLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout districtLayout;

  @NonNull
  public final AutoCompleteTextView etLocationDistrict;

  @NonNull
  public final ImageView ivCurrentPosition;

  @NonNull
  public final TextView tvEditLocation;

  private IncludeDistrictLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout districtLayout,
      @NonNull AutoCompleteTextView etLocationDistrict, @NonNull ImageView ivCurrentPosition,
      @NonNull TextView tvEditLocation) {
    this.rootView = rootView;
    this.districtLayout = districtLayout;
    this.etLocationDistrict = etLocationDistrict;
    this.ivCurrentPosition = ivCurrentPosition;
    this.tvEditLocation = tvEditLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDistrictLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDistrictLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_district_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDistrictLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // No id is checked for this one, so id stays unset until the first lookup below; every break
      // comes after id is assigned, so the error path always reads a set value.
      ConstraintLayout districtLayout = (ConstraintLayout) rootView;

      id = R.id.etLocationDistrict;
      AutoCompleteTextView etLocationDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etLocationDistrict == null) {
        break missingId;
      }

      id = R.id.ivCurrentPosition;
      ImageView ivCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvEditLocation;
      TextView tvEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLocation == null) {
        break missingId;
      }

      // The first cast already threw if the root is not a ConstraintLayout, so this second cast
      // for the root field cannot fail.
      return new IncludeDistrictLayoutBinding((ConstraintLayout) rootView, districtLayout,
          etLocationDistrict, ivCurrentPosition, tvEditLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
