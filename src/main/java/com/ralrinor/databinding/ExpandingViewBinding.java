package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Typed, non-null handles to the views of R.layout.expanding_view, the inner layout of
 * ExpandingView. Instances come only from bind, which throws rather than leave a field null.
 */
public final class ExpandingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar pbExpanding;

  @NonNull
  public final TextView tvExpanding;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View vBGShadow;

  private ExpandingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ProgressBar pbExpanding, @NonNull TextView tvExpanding, @NonNull TextView tvPercent,
      @NonNull View vBGShadow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.pbExpanding = pbExpanding;
    this.tvExpanding = tvExpanding;
    this.tvPercent = tvPercent;
    this.vBGShadow = vBGShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.expanding_view, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandingViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.pbExpanding;
      ProgressBar pbExpanding = ViewBindings.findChildViewById(rootView, id);
      if (pbExpanding == null) {
        break missingId;
      }

      id = R.id.tvExpanding;
      TextView tvExpanding = ViewBindings.findChildViewById(rootView, id);
      if (tvExpanding == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      // ExpandingView casts its layout params to ConstraintLayout.LayoutParams, so it must stay a
      // direct child of the ConstraintLayout root.
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.vBGShadow;
      View vBGShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBGShadow == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ExpandingViewBinding((ConstraintLayout) rootView, ivAvatar, pbExpanding,
          tvExpanding, tvPercent, vBGShadow);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/ivAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
