/*
 * Binds the include_progress_button layout, an AppCompat next button paired with a progress bar,
 * to typed fields. inflate creates the views and passes the root to bind, which resolves btNext
 * and then buttonProgress by id. bind constructs the holder only when both are present. Both
 * fields are final and set once in the private constructor, so an instance always refers to the
 * views it was bound with.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class IncludeProgressButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btNext;

  @NonNull
  public final ProgressBar buttonProgress;

  /**
   * Private so that every instance comes through bind, which has already checked that each
   * argument is present.
   */
  private IncludeProgressButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btNext, @NonNull ProgressBar buttonProgress) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.buttonProgress = buttonProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btNext;
      AppCompatButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.buttonProgress;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      return new IncludeProgressButtonBinding((ConstraintLayout) rootView, btNext, buttonProgress);
    }
    // If btNext is absent the message names btNext even when buttonProgress is missing too, since
    // the second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
