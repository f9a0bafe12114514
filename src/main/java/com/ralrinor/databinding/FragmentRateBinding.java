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

/**
 * Typed, non-null handles to the views of R.layout.fragment_rate. vBgBtnRate is the plain View
 * that takes the rate button's clicks; its label has no id. Instances come only from bind, which
 * throws rather than leave a field null.
 */
public final class FragmentRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackRate;

  @NonNull
  public final TextView tv5Stars;

  @NonNull
  public final View vBgBtnRate;

  private FragmentRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackRate,
      @NonNull TextView tv5Stars, @NonNull View vBgBtnRate) {
    this.rootView = rootView;
    this.ivBackRate = ivBackRate;
    this.tv5Stars = tv5Stars;
    this.vBgBtnRate = vBgBtnRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_rate, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivBackRate;
      ImageView ivBackRate = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRate == null) {
        break missingId;
      }

      id = R.id.tv5Stars;
      TextView tv5Stars = ViewBindings.findChildViewById(rootView, id);
      if (tv5Stars == null) {
        break missingId;
      }

      id = R.id.vBgBtnRate;
      View vBgBtnRate = ViewBindings.findChildViewById(rootView, id);
      if (vBgBtnRate == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentRateBinding((ConstraintLayout) rootView, ivBackRate, tv5Stars, vBgBtnRate);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/ivBackRate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
