/*
 * Binds the item_circle_menu layout to typed fields for three actions, each made of a card, an
 * icon and a label, plus the root exposed again as clMenu. Both inflate overloads build the
 * hierarchy and pass the root to bind. bind takes clMenu from the root itself and then looks up
 * the nine action views by id: icons 1 to 3, labels 1 to 3, then cards 1 to 3. Only when all nine
 * are found is the holder built; the first absent one is named in the thrown exception.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ItemCircleMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView, taken by cast in bind rather than by lookup, so it is never the one
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView ivAction1;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final ImageView ivAction3;

  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvAction3;

  /**
   * Cards are looked up after all icons and labels, so a layout missing both vAction1 and
   * ivAction2 reports ivAction2.
   */
  @NonNull
  public final CardView vAction1;

  @NonNull
  public final CardView vAction2;

  @NonNull
  public final CardView vAction3;

  private ItemCircleMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ImageView ivAction1,
      @NonNull ImageView ivAction2, @NonNull ImageView ivAction3, @NonNull TextView tvAction1,
      @NonNull TextView tvAction2, @NonNull TextView tvAction3, @NonNull CardView vAction1,
      @NonNull CardView vAction2, @NonNull CardView vAction3) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.ivAction3 = ivAction3;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.vAction1 = vAction1;
    this.vAction2 = vAction2;
    this.vAction3 = vAction3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; adding the root is left to the flag below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_circle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id
      // lookup, so no missing-view message can appear in that case.
      ConstraintLayout clMenu = (ConstraintLayout) rootView;

      id = R.id.ivAction1;
      ImageView ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.ivAction2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.ivAction3;
      ImageView ivAction3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction3 == null) {
        break missingId;
      }

      id = R.id.tvAction1;
      TextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tvAction2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tvAction3;
      TextView tvAction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction3 == null) {
        break missingId;
      }

      id = R.id.vAction1;
      CardView vAction1 = ViewBindings.findChildViewById(rootView, id);
      if (vAction1 == null) {
        break missingId;
      }

      id = R.id.vAction2;
      CardView vAction2 = ViewBindings.findChildViewById(rootView, id);
      if (vAction2 == null) {
        break missingId;
      }

      id = R.id.vAction3;
      CardView vAction3 = ViewBindings.findChildViewById(rootView, id);
      if (vAction3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order of icons, labels, then cards; within each group
      // they share a type, so swapping two of them would compile yet bind the wrong views.
      return new ItemCircleMenuBinding((ConstraintLayout) rootView, clMenu, ivAction1, ivAction2,
          ivAction3, tvAction1, tvAction2, tvAction3, vAction1, vAction2, vAction3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
