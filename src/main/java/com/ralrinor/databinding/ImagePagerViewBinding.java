/*
 * Gives typed access to the camera icon, image count text and custom pager inside the
 * image_pager_view layout. Both inflate overloads build the hierarchy and pass its root to bind,
 * which finds each child by id and builds the holder only when all three exist. bind can also wrap
 * a view inflated elsewhere. Callers keep the returned instance and read its public fields or
 * getRoot.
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
import com.ralrinor.ui.customview.CustomViewPager;

public final class ImagePagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCam;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final CustomViewPager viewPager;

  private ImagePagerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCam,
      @NonNull TextView tvImageCount, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.tvImageCount = tvImageCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the next step, so
    // attachToParent true with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.image_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivCam;
      ImageView ivCam = ViewBindings.findChildViewById(rootView, id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a wrong root type
      // with missing children still reports the missing id first.
      return new ImagePagerViewBinding((ConstraintLayout) rootView, ivCam, tvImageCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
