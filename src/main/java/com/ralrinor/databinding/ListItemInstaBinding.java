/*
 * Holds references to the list_item_insta layout's ConstraintLayout root and nine children,
 * including the row of action icons, the text fields and a divider. inflate creates the layout,
 * optionally attaches it, and always ends in bind. bind finds each child in a fixed order and
 * builds the binding only when all are present. A missing child produces a NullPointerException
 * naming that view's ID. No state is shared between instances; each binding refers to the one view
 * tree passed to bind.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemInstaBinding implements ViewBinding {
  /**
   * getRoot hands this back so the caller can place or recycle the whole item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivIsLiked;

  @NonNull
  public final ImageView ivUserInsta;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvLastTimeOnline;

  @NonNull
  public final TextView tvUserInstaInfo;

  @NonNull
  public final View vDivider;

  /**
   * Stores the views exactly as bind found them; only bind calls it.
   */
  private ListItemInstaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imShare,
      @NonNull ImageView ivChat, @NonNull ImageView ivInsta, @NonNull ImageView ivIsLiked,
      @NonNull ImageView ivUserInsta, @NonNull LinearLayout llAction,
      @NonNull TextView tvLastTimeOnline, @NonNull TextView tvUserInstaInfo,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.imShare = imShare;
    this.ivChat = ivChat;
    this.ivInsta = ivInsta;
    this.ivIsLiked = ivIsLiked;
    this.ivUserInsta = ivUserInsta;
    this.llAction = llAction;
    this.tvLastTimeOnline = tvLastTimeOnline;
    this.tvUserInstaInfo = tvUserInstaInfo;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInstaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root stays detached and gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInstaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params suited to that parent
    // without adding it. addView then attaches it, which fails if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.list_item_insta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInstaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is updated before each search, so a break reports the exact child that failed. For
    // example, if llAction is absent, the five image views are found first, then the block exits
    // with id set to R.id.llAction.
    missingId: {
      id = R.id.imShare;
      ImageView imShare = ViewBindings.findChildViewById(rootView, id);
      if (imShare == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivInsta;
      ImageView ivInsta = ViewBindings.findChildViewById(rootView, id);
      if (ivInsta == null) {
        break missingId;
      }

      id = R.id.ivIsLiked;
      ImageView ivIsLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLiked == null) {
        break missingId;
      }

      id = R.id.ivUserInsta;
      ImageView ivUserInsta = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInsta == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tvLastTimeOnline;
      TextView tvLastTimeOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeOnline == null) {
        break missingId;
      }

      id = R.id.tvUserInstaInfo;
      TextView tvUserInstaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInstaInfo == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only with all nine views non-null. The cast requires a ConstraintLayout root.
      return new ListItemInstaBinding((ConstraintLayout) rootView, imShare, ivChat, ivInsta,
          ivIsLiked, ivUserInsta, llAction, tvLastTimeOnline, tvUserInstaInfo, vDivider);
    }
    // getResourceName converts the failing numeric ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
