/*
 * Gives typed access to an info icon and two text views, tvHelp and tvTerms, in the
 * include_experiencing_difficulties layout. Either inflate overload produces the hierarchy and
 * passes its root to bind, which resolves the three children by id in the order ivInfo, tvHelp,
 * tvTerms. Only when all are found is the holder built; a missing one ends in an exception naming
 * it.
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

public final class IncludeExperiencingDifficultiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTerms;

  private IncludeExperiencingDifficultiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfo, @NonNull TextView tvHelp, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvHelp = tvHelp;
    this.tvTerms = tvTerms;
  }

  /**
   * getRoot returns the same ConstraintLayout that was passed to bind, so changes made through it
   * show in the live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExperiencingDifficultiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView is called after inflating; the inflater itself
   * never attaches, so the root is added once at most.
   */
  @NonNull
  public static IncludeExperiencingDifficultiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_experiencing_difficulties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExperiencingDifficultiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // tvTerms is checked last, so it is reported only when ivInfo and tvHelp were both found.
      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new IncludeExperiencingDifficultiesBinding((ConstraintLayout) rootView, ivInfo, tvHelp,
          tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
