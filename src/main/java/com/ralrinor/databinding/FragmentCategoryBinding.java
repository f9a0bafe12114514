/*
 * Holds typed references to the fragment_category layout's required views: an ExpandingView, a
 * LinearLayout, a NestedScrollView, a TitleView and the included progress layout as its own
 * binding. inflate builds the layout and passes its root to bind. bind finds the five views by id
 * in a fixed order, wraps the include, and calls the private constructor only after every lookup
 * succeeds. A missing view stops the lookups and raises an exception naming its id, and the root
 * must be a ConstraintLayout.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ExpandingView;
import com.ralrinor.ui.customview.TitleView;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandingView expandingView;

  /**
   * Exposed as the include's binding, not the raw View found under R.id.include.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding include;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final NestedScrollView svCategory;

  @NonNull
  public final TitleView titleView;

  /**
   * Private; instances come only from bind, which has checked every argument for null.
   */
  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandingView expandingView,
      @NonNull IncludeDataLoadingProgressBinding include, @NonNull LinearLayout llQuestion,
      @NonNull NestedScrollView svCategory, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.expandingView = expandingView;
    this.include = include;
    this.llQuestion = llQuestion;
    this.svCategory = svCategory;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root get no container to apply
   * to.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this returns the layout root; attaching, if asked, happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.expandingView;
      ExpandingView expandingView = ViewBindings.findChildViewById(rootView, id);
      if (expandingView == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View since only the nested binding deals with the include's root type.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeDataLoadingProgressBinding binding_include = IncludeDataLoadingProgressBinding.bind(include);

      id = R.id.llQuestion;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.svCategory;
      NestedScrollView svCategory = ViewBindings.findChildViewById(rootView, id);
      if (svCategory == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view; the cast requires a ConstraintLayout
      // root.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, expandingView,
          binding_include, llQuestion, svCategory, titleView);
    }
    // If llQuestion and titleView were both absent, the break happens at llQuestion, so only that
    // id reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
