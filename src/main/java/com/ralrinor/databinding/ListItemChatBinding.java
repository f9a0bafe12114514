/*
 * Wraps the list_item_chat layout, giving typed access to its ConstraintLayout root and nine
 * children. Control flows from inflate, which creates the layout and optionally adds it to a
 * parent, into bind, which searches for each required child in turn and constructs the binding. If
 * any child is missing, bind throws a NullPointerException that names the missing ID rather than
 * returning a partial object. The fields are final, so one binding stays tied to the single view
 * tree it was built from.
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

public final class ListItemChatBinding implements ViewBinding {
  /**
   * Same object passed to bind; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imChat;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llDateUnread;

  @NonNull
  public final TextView tvChatDate;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final View view9;

  /**
   * Private constructor that stores the views bind already located, with no further checks.
   */
  private ListItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imChat,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llDateUnread,
      @NonNull TextView tvChatDate, @NonNull TextView tvChatName, @NonNull TextView tvFrom,
      @NonNull TextView tvLastMessage, @NonNull TextView tvUnread, @NonNull View view9) {
    this.rootView = rootView;
    this.imChat = imChat;
    this.linearLayout = linearLayout;
    this.llDateUnread = llDateUnread;
    this.tvChatDate = tvChatDate;
    this.tvChatName = tvChatName;
    this.tvFrom = tvFrom;
    this.tvLastMessage = tvLastMessage;
    this.tvUnread = tvUnread;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent. The view is not attached, and it gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater compute layout params for the root
    // without adding it yet. The addView call below does the attaching, so it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ListItemChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookup order follows the assignments below. When a lookup returns null, the break leaves
    // id holding that view's ID. For example, a layout lacking tvFrom passes imChat through
    // tvChatName, then breaks with id set to R.id.tvFrom.
    missingId: {
      id = R.id.imChat;
      ImageView imChat = ViewBindings.findChildViewById(rootView, id);
      if (imChat == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llDateUnread;
      LinearLayout llDateUnread = ViewBindings.findChildViewById(rootView, id);
      if (llDateUnread == null) {
        break missingId;
      }

      id = R.id.tvChatDate;
      TextView tvChatDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDate == null) {
        break missingId;
      }

      id = R.id.tvChatName;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Runs only after all nine views are found. It throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ListItemChatBinding((ConstraintLayout) rootView, imChat, linearLayout,
          llDateUnread, tvChatDate, tvChatName, tvFrom, tvLastMessage, tvUnread, view9);
    }
    // Resolves the failing ID to its resource name for the message. This runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
