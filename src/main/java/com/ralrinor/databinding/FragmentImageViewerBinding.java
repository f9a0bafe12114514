/*
 * Connects the fragment_image_viewer layout to typed view references. inflate builds the view tree
 * from the layout, adds it to the parent only if asked, and passes the root to bind. bind finds
 * each required child by id in a fixed order and builds the instance. The first child that can't
 * be found stops the search and raises a NullPointerException that names its resource id. The
 * included like-button layout is exposed as its own nested binding rather than as a raw view.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ImagePagerView;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made by IncludeLikeButtonBinding.bind from the view found under
   * R.id.includeLike, so callers reach that layout's children through it.
   */
  @NonNull
  public final IncludeLikeButtonBinding includeLike;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageDetail;

  @NonNull
  public final ImagePagerView pager;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLikeButtonBinding includeLike, @NonNull ImageView ivClose,
      @NonNull ImageView ivImageDetail, @NonNull ImagePagerView pager) {
    this.rootView = rootView;
    this.includeLike = includeLike;
    this.ivClose = ivClose;
    this.ivImageDetail = ivImageDetail;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching is
    // done by the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.includeLike;
      View includeLike = ViewBindings.findChildViewById(rootView, id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeLikeButtonBinding binding_includeLike = IncludeLikeButtonBinding.bind(includeLike);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageDetail;
      ImageView ivImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDetail == null) {
        break missingId;
      }

      id = R.id.pager;
      ImagePagerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentImageViewerBinding((ConstraintLayout) rootView, binding_includeLike, ivClose,
          ivImageDetail, pager);
    }
    // Reached only by a break, while id still holds the lookup that returned null. For example, if
    // includeLike is found but ivClose is absent, the message names the ivClose entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
