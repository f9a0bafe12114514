/*
 * Wraps the include_like_button layout, whose only bound child is the btLike button, in a holder
 * that also keeps the root. inflate produces the views and always calls bind, which looks up
 * btLike by id and throws an exception naming it if it is absent.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class IncludeLikeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btLike;

  private IncludeLikeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btLike) {
    this.rootView = rootView;
    this.btLike = btLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment; the caller
   * places getRoot into a container.
   */
  @NonNull
  public static IncludeLikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLikeButtonBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.btLike;
      AppCompatButton btLike = ViewBindings.findChildViewById(rootView, id);
      if (btLike == null) {
        break missingId;
      }

      // The root is cast only after btLike is found, so a missing button is reported before a
      // wrong root type would throw ClassCastException.
      return new IncludeLikeButtonBinding((ConstraintLayout) rootView, btLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
