/*
 * Holds typed references to the two required views of the fragment_accounting layout, a
 * RecyclerView and a TitleView, under a ConstraintLayout root. The inflate overloads build the
 * layout and hand its root to bind. bind looks both views up by id and only then calls the private
 * constructor; a missing one ends in an exception naming its id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.TitleView;

public final class FragmentAccountingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final TitleView titleView;

  private FragmentAccountingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAccount, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvAccount = rvAccount;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back; a non-null parent only lends
    // layout params, and attaching on the next step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accounting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rvAccount;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentAccountingBinding((ConstraintLayout) rootView, rvAccount, titleView);
    }
    // id still holds the failed lookup, e.g. R.id.titleView when only the title is absent, and
    // getResourceName turns it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
