/*
 * Binds the list_item_account layout by holding direct references to its ConstraintLayout root and
 * to eight named children. A caller either inflates the layout through one of the two inflate
 * methods, which end in bind, or passes an existing root view to bind. bind resolves the children
 * one by one and stops at the first one that is absent, throwing with that ID's resource name.
 * This means a constructed instance never holds a null field.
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

public final class ListItemAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the container for adding this item to a list or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnblock;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvLastDate;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvUnblock;

  @NonNull
  public final View view9;

  /**
   * Only bind calls this, once every child has been found.
   */
  private ListItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnblock, @NonNull ImageView imageView9,
      @NonNull ImageView ivAccount, @NonNull TextView tvAccountName, @NonNull TextView tvLastDate,
      @NonNull TextView tvLastMessage, @NonNull TextView tvUnblock, @NonNull View view9) {
    this.rootView = rootView;
    this.clUnblock = clUnblock;
    this.imageView9 = imageView9;
    this.ivAccount = ivAccount;
    this.tvAccountName = tvAccountName;
    this.tvLastDate = tvLastDate;
    this.tvLastMessage = tvLastMessage;
    this.tvUnblock = tvUnblock;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the resulting root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; the parent only shapes the
    // layout params, and addView below performs the attach. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks out with id set to the
    // missing view's ID. For example, if tvLastDate is missing, the first four lookups succeed, id
    // equals R.id.tvLastDate, and tvLastMessage, tvUnblock and view9 are never checked.
    missingId: {
      id = R.id.clUnblock;
      ConstraintLayout clUnblock = ViewBindings.findChildViewById(rootView, id);
      if (clUnblock == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvLastDate;
      TextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvUnblock;
      TextView tvUnblock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblock == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, because this cast fails otherwise.
      return new ListItemAccountBinding((ConstraintLayout) rootView, clUnblock, imageView9,
          ivAccount, tvAccountName, tvLastDate, tvLastMessage, tvUnblock, view9);
    }
    // Reached only through a break, so id always names the one child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
