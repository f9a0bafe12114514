package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.TitleView;

/**
 * Typed, non-null handle to the title bar of R.layout.fragment_notification_settings. Instances
 * come only from bind, which throws rather than leave it null.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, titleView);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/titleView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
