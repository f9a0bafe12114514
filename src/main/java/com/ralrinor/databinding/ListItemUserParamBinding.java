package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds list_item_user_param, one question and its answers in the profile details list.
 */
public final class ListItemUserParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPamName;

  @NonNull
  public final TextView tvParamValue;

  private ListItemUserParamBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPamName,
      @NonNull TextView tvParamValue) {
    this.rootView = rootView;
    this.tvPamName = tvPamName;
    this.tvParamValue = tvParamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.list_item_user_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserParamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvPamName;
      TextView tvPamName = ViewBindings.findChildViewById(rootView, id);
      if (tvPamName == null) {
        break missingId;
      }

      id = R.id.tvParamValue;
      TextView tvParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemUserParamBinding((LinearLayout) rootView, tvPamName, tvParamValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
