/*
 * Wraps one inflated subscription-offer row and exposes its six child views as typed fields. Both
 * inflate overloads end in bind: the one-argument form passes no parent and no attaching to the
 * three-argument form. That form inflates the layout detached, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up container, tvDiscount, tvPricePerMonth,
 * tvStatus, tvTitle and tvTotalPrice in that order. It builds the binding only once all six are
 * found; otherwise it throws for the first one missing.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Typed, non-null handles to the views of R.layout.list_item_update_program, one subscription
 * offer. Instances come only from bind, which throws rather than leave a field null.
 */
public final class ListItemUpdateProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPricePerMonth;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private and unchecked, so the non-null guarantee of every field rests on bind having found
   * each view before calling it.
   */
  private ListItemUpdateProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvDiscount,
      @NonNull TextView tvPricePerMonth, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.container = container;
    this.tvDiscount = tvDiscount;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ListItemUpdateProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUpdateProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from that
    // parent's type while leaving the tree unattached.
    View root = inflater.inflate(R.layout.list_item_update_program, parent, false);
    // A true flag with a null parent makes the addView call below throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUpdateProgramBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPricePerMonth;
      TextView tvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerMonth == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; if the layout root is not a ConstraintLayout,
      // the cast throws ClassCastException instead.
      return new ListItemUpdateProgramBinding((ConstraintLayout) rootView, container, tvDiscount,
          tvPricePerMonth, tvStatus, tvTitle, tvTotalPrice);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
