/*
 * Binds the people-loading layout: its root ConstraintLayout plus ivUser, tvMessage and
 * vBackground. inflate always inflates detached and optionally adds the root to the given parent
 * before delegating to bind. bind resolves the three children in field order and constructs the
 * binding only when none is missing. The private constructor makes bind the sole way to obtain an
 * instance.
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

/**
 * Binds people_load_view; vBackground is bound as a plain View, since only its animation is used.
 */
public final class PeopleLoadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as View, so any view type carrying the vBackground id in the layout satisfies the
   * binding.
   */
  @NonNull
  public final View vBackground;

  private PeopleLoadViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUser,
      @NonNull TextView tvMessage, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tvMessage = tvMessage;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.people_load_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleLoadViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vBackground;
      // The generic lookup is cast to the assigned type, so a wrong view type at ivUser or
      // tvMessage throws ClassCastException. Here any View passes.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root is cast last, so a layout whose root is not a ConstraintLayout fails only after
      // every child has been found.
      return new PeopleLoadViewBinding((ConstraintLayout) rootView, ivUser, tvMessage, vBackground);
    }
    // Turns the numeric id into its package:type/entry form, such as "com.ralrinor:id/tvMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
