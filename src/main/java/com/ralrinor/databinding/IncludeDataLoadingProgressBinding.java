/*
 * Wraps the include_data_loading_progress layout, a progress bar with a text label, in a holder
 * with typed fields. The three-argument inflate builds the views, optionally adds the root to a
 * parent and then hands it to bind; the one-argument form is the same call with no parent. bind
 * checks progressBar4 and then textView16, and returns a holder only when both are found.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class IncludeDataLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final TextView textView16;

  private IncludeDataLoadingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar4, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.progressBar4 = progressBar4;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDataLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and nothing is attached, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDataLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_data_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDataLoadingProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new IncludeDataLoadingProgressBinding((ConstraintLayout) rootView, progressBar4,
          textView16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only one view: a layout missing textView16 but holding progressBar4
    // reports textView16, since progressBar4 was checked first and passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
