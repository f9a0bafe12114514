/*
 * Wraps an inflated fragment_feedback layout in one object with typed, non-null references to its
 * eleven required children: two nested ConstraintLayouts, four ImageViews and five TextViews.
 * inflate builds the tree and hands its root to bind. bind resolves each id in field order and
 * either returns a full binding or throws for the first absent view. The binding keeps only these
 * final references.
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

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * The root shares the ConstraintLayout type with clCall and clTryAgain but is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCall;

  @NonNull
  public final ConstraintLayout clTryAgain;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCloseFeedback;

  @NonNull
  public final ImageView ivTryAgain;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvExperiencing;

  @NonNull
  public final TextView tvTellUs;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private; bind calls it only after all eleven lookups succeed, so no field is ever null.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCall, @NonNull ConstraintLayout clTryAgain,
      @NonNull ImageView ivCall, @NonNull ImageView ivCloseFeedback, @NonNull ImageView ivTryAgain,
      @NonNull ImageView ivWarning, @NonNull TextView tvCall, @NonNull TextView tvExperiencing,
      @NonNull TextView tvTellUs, @NonNull TextView tvTerms, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.clCall = clCall;
    this.clTryAgain = clTryAgain;
    this.ivCall = ivCall;
    this.ivCloseFeedback = ivCloseFeedback;
    this.ivTryAgain = ivTryAgain;
    this.ivWarning = ivWarning;
    this.tvCall = tvCall;
    this.tvExperiencing = tvExperiencing;
    this.tvTellUs = tvTellUs;
    this.tvTerms = tvTerms;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root, which is the tree bind searches.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // A true flag with a null parent throws NullPointerException in addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.clCall;
      // A null result breaks out with id set. A view with this id that is not a ConstraintLayout
      // throws ClassCastException on this assignment.
      ConstraintLayout clCall = ViewBindings.findChildViewById(rootView, id);
      if (clCall == null) {
        break missingId;
      }

      id = R.id.clTryAgain;
      ConstraintLayout clTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (clTryAgain == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCloseFeedback;
      ImageView ivCloseFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFeedback == null) {
        break missingId;
      }

      id = R.id.ivTryAgain;
      ImageView ivTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgain == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvExperiencing;
      TextView tvExperiencing = ViewBindings.findChildViewById(rootView, id);
      if (tvExperiencing == null) {
        break missingId;
      }

      id = R.id.tvTellUs;
      TextView tvTellUs = ViewBindings.findChildViewById(rootView, id);
      if (tvTellUs == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // This is the last check: with only tvTryAgain absent, all ten earlier views are found and
      // the message ends in "com.ralrinor:id/tvTryAgain".
      id = R.id.tvTryAgain;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root is cast after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, clCall, clTryAgain, ivCall,
          ivCloseFeedback, ivTryAgain, ivWarning, tvCall, tvExperiencing, tvTellUs, tvTerms,
          tvTryAgain);
    }
    // A missing terms text would report "com.ralrinor:id/tvTerms", the full resource name of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // The id reaches the message only as a resource name, so the exception text names the view but
    // not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
