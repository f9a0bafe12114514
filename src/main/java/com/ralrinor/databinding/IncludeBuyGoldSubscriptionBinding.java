/*
 * Binds the include_buy_gold_subscription layout to typed references for its gold purchase text
 * button and an image. inflate turns the layout into views and always ends in bind, which resolves
 * both children by id under the root. bind builds the holder only if each child is found, and
 * otherwise throws before any instance exists. The holder keeps the references for the caller, who
 * reads them directly.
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

public final class IncludeBuyGoldSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBuyGold;

  @NonNull
  public final ImageView imageView8;

  private IncludeBuyGoldSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btBuyGold, @NonNull ImageView imageView8) {
    this.rootView = rootView;
    this.btBuyGold = btBuyGold;
    this.imageView8 = imageView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBuyGoldSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBuyGoldSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_buy_gold_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBuyGoldSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Setting id before each lookup keeps it pointing at the view that failed, so breaking out of
    // this block carries the right id to the error path below.
    missingId: {
      id = R.id.btBuyGold;
      TextView btBuyGold = ViewBindings.findChildViewById(rootView, id);
      if (btBuyGold == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      return new IncludeBuyGoldSubscriptionBinding((ConstraintLayout) rootView, btBuyGold,
          imageView8);
    }
    // getResourceName yields the full package:type/entry name, so if imageView8 is absent the
    // message ends with id/imageView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
