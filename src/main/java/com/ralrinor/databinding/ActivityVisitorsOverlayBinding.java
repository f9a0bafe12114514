/*
 * Wraps the root ConstraintLayout of the activity_visitors_overlay layout, which exposes no child
 * views. Both inflate overloads end in the three-argument one, which builds the view tree and
 * passes the root to bind. bind can also wrap a root inflated elsewhere.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrinor.R;

public final class ActivityVisitorsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVisitorsOverlayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, though a given parent still supplies layout params.
    // Attaching, when asked for, happens on the next step.
    View root = inflater.inflate(R.layout.activity_visitors_overlay, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ActivityVisitorsOverlayBinding((ConstraintLayout) rootView);
  }
}
