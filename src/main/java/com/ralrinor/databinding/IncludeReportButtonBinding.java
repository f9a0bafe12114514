/*
 * Holds typed references to the include_report_button layout's root and its btReportUser button.
 * inflate turns the layout into views, attaches the root to the parent only on request and then
 * calls bind. bind finds btReportUser by id or throws an exception naming it.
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

public final class IncludeReportButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btReportUser;

  private IncludeReportButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btReportUser) {
    this.rootView = rootView;
    this.btReportUser = btReportUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReportButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means the root is added to parent once,
    // and only when attachToParent is true; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_report_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReportButtonBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.btReportUser;
      AppCompatButton btReportUser = ViewBindings.findChildViewById(rootView, id);
      if (btReportUser == null) {
        break missingId;
      }

      return new IncludeReportButtonBinding((ConstraintLayout) rootView, btReportUser);
    }
    // Reached only when btReportUser was not found, since the block has a single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
