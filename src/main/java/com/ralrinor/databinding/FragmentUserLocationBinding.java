/*
 * Binds the fragment_user_location layout to typed fields under a ConstraintLayout root. The
 * fields are three included layouts exposed as their own binding objects, a LinearLayout, a
 * ProgressBar, three TextViews and a plain View. The inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind looks up each id in a fixed order and binds each
 * include the moment it is found. It returns a new instance only when all nine are present; the
 * first missing id ends the search with an exception that names it.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentUserLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final IncludeHeaderRegistrationBinding include2;

  /**
   * A nested binding built by IncludeDistrictLayoutBinding.bind from the view under the
   * includeDistrict id; the district layout's inner views are reached through it.
   */
  @NonNull
  public final IncludeDistrictLayoutBinding includeDistrict;

  @NonNull
  public final LinearLayout locationIndicator;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView25;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentUserLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeProgressButtonBinding include,
      @NonNull IncludeHeaderRegistrationBinding include2,
      @NonNull IncludeDistrictLayoutBinding includeDistrict,
      @NonNull LinearLayout locationIndicator, @NonNull ProgressBar progressBar2,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView textView25,
      @NonNull View view) {
    this.rootView = rootView;
    this.include = include;
    this.include2 = include2;
    this.includeDistrict = includeDistrict;
    this.locationIndicator = locationIndicator;
    this.progressBar2 = progressBar2;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView25 = textView25;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the layout root; the parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_user_location, parent, false);
    // Attaching by hand needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw. For example, if includeDistrict is missing,
    // the two earlier includes are already bound, id holds R.id.includeDistrict and the message
    // names it.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      IncludeHeaderRegistrationBinding binding_include2 = IncludeHeaderRegistrationBinding.bind(include2);

      id = R.id.includeDistrict;
      View includeDistrict = ViewBindings.findChildViewById(rootView, id);
      if (includeDistrict == null) {
        break missingId;
      }
      // Binding the include here lets IncludeDistrictLayoutBinding.bind throw for its own missing
      // children before locationIndicator and the later ids are checked.
      IncludeDistrictLayoutBinding binding_includeDistrict = IncludeDistrictLayoutBinding.bind(includeDistrict);

      id = R.id.locationIndicator;
      LinearLayout locationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentUserLocationBinding((ConstraintLayout) rootView, binding_include,
          binding_include2, binding_includeDistrict, locationIndicator, progressBar2, textView18,
          textView20, textView25, view);
    }
    // getResourceName turns the recorded id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
