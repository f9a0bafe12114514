/*
 * Holds typed references to the fragment_block_list layout's required views: a RecyclerView, a
 * TitleView and the included progress layout, which is exposed as its own binding. The inflate
 * overloads build the layout and pass its root to bind. bind finds each view by id in order, wraps
 * the include, and constructs the object only when all three are present; otherwise it throws
 * naming the first missing id.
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

public final class FragmentBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the include's binding, so its inner views are reached through this field rather than
   * by id.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final RecyclerView rvBlock;

  @NonNull
  public final TitleView titleView;

  private FragmentBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull RecyclerView rvBlock, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.rvBlock = rvBlock;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the root itself is returned; when attachToParent is true the
    // next step adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The include's root is wrapped as soon as it is found; rvBlock and titleView are still
      // checked after it.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.rvBlock;
      RecyclerView rvBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvBlock == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentBlockListBinding((ConstraintLayout) rootView,
          binding_dataLoadingIndicator, rvBlock, titleView);
    }
    // With dataLoadingIndicator present but rvBlock absent, id is R.id.rvBlock here, so that is
    // the name in the message and titleView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
