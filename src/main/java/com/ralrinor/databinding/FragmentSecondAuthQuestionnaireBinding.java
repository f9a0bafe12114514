/*
 * Gives typed, non-null references to the second registration questionnaire screen: three nested
 * bindings, the scroll container and three lists. bind searches below the root for each id in
 * field order. Each of the three nested-binding views is handed to its own binding class's bind as
 * soon as it is found. The instance is constructed only after all seven lookups succeed. Both
 * inflate overloads funnel into bind, so inflating and binding apply the same checks.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds fragment_second_auth_questionnaire. The three lists sit inside mainContent, which is hidden
 * while dataLoadingIndicator shows.
 */
public final class FragmentSecondAuthQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, so callers reach the indicator's views through its fields rather than
   * searching again.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final IncludeHeaderRegistrationBinding include2;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final RecyclerView rvEducation;

  @NonNull
  public final RecyclerView rvPersonality;

  @NonNull
  public final RecyclerView rvReligion;

  /**
   * Private, so instances only come out of bind after every check has passed.
   */
  private FragmentSecondAuthQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull IncludeProgressButtonBinding include,
      @NonNull IncludeHeaderRegistrationBinding include2, @NonNull NestedScrollView mainContent,
      @NonNull RecyclerView rvEducation, @NonNull RecyclerView rvPersonality,
      @NonNull RecyclerView rvReligion) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.include = include;
    this.include2 = include2;
    this.mainContent = mainContent;
    this.rvEducation = rvEducation;
    this.rvPersonality = rvPersonality;
    this.rvReligion = rvReligion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondAuthQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondAuthQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_second_auth_questionnaire, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondAuthQuestionnaireBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dataLoadingIndicator;
      // Kept as a plain View. The next line turns it into the nested binding.
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves bind at once, and include, include2,
      // mainContent and the lists are never looked up.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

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

      // The lists are searched from rootView rather than from mainContent, so they are found
      // wherever they sit below the root.
      id = R.id.mainContent;
      NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rvEducation;
      RecyclerView rvEducation = ViewBindings.findChildViewById(rootView, id);
      if (rvEducation == null) {
        break missingId;
      }

      id = R.id.rvPersonality;
      RecyclerView rvPersonality = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonality == null) {
        break missingId;
      }

      id = R.id.rvReligion;
      // The cast to RecyclerView happens on assignment, so a view of another type under rvReligion
      // throws ClassCastException instead of returning null.
      RecyclerView rvReligion = ViewBindings.findChildViewById(rootView, id);
      if (rvReligion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSecondAuthQuestionnaireBinding((ConstraintLayout) rootView,
          binding_dataLoadingIndicator, binding_include, binding_include2, mainContent, rvEducation,
          rvPersonality, rvReligion);
    }
    // For example, if the includes, mainContent and rvEducation are found but rvPersonality is
    // missing, id is R.id.rvPersonality. The message names it, and rvReligion is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
