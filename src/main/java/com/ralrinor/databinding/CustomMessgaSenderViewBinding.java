/*
 * Binds the root ConstraintLayout of custom_messga_sender_view and eleven views under it. These
 * are an EditText, three ImageViews, two LinearLayouts, two TextViews, two plain Views and a
 * MessageSendingIndicatorView from the app's own custom views. The inflate overloads build the
 * tree and hand it to bind. bind resolves each child by id, in the order the fields are declared,
 * before calling the private constructor. Every field is required: one absent id stops the whole
 * binding with a NullPointerException that names that id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.MessageSendingIndicatorView;

public final class CustomMessgaSenderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btSend;

  @NonNull
  public final LinearLayout chatBlockingView;

  @NonNull
  public final EditText etOut;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final MessageSendingIndicatorView sendingIndicator;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvBlockMessage;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vSeparator2;

  private CustomMessgaSenderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btSend, @NonNull LinearLayout chatBlockingView, @NonNull EditText etOut,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivImage, @NonNull LinearLayout llInput,
      @NonNull MessageSendingIndicatorView sendingIndicator, @NonNull TextView textView33,
      @NonNull TextView tvBlockMessage, @NonNull View vBackground, @NonNull View vSeparator2) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.chatBlockingView = chatBlockingView;
    this.etOut = etOut;
    this.ivEmoji = ivEmoji;
    this.ivImage = ivImage;
    this.llInput = llInput;
    this.sendingIndicator = sendingIndicator;
    this.textView33 = textView33;
    this.tvBlockMessage = tvBlockMessage;
    this.vBackground = vBackground;
    this.vSeparator2 = vSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessgaSenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMessgaSenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. If attachToParent is true, addView below
    // attaches it, and a null parent then throws NullPointerException. A non-null parent also
    // gives the inflated root its layout params.
    View root = inflater.inflate(R.layout.custom_messga_sender_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMessgaSenderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so the exception path after the block always knows which id
      // failed. The order is btSend, chatBlockingView, etOut and so on to vSeparator2, and only
      // the first missing one is reported.
      id = R.id.btSend;
      ImageView btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.chatBlockingView;
      LinearLayout chatBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (chatBlockingView == null) {
        break missingId;
      }

      id = R.id.etOut;
      // etOut must be an EditText; a plain TextView under this id passes the null check but fails
      // the assignment with ClassCastException.
      EditText etOut = ViewBindings.findChildViewById(rootView, id);
      if (etOut == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.sendingIndicator;
      // The found view is cast to MessageSendingIndicatorView, so the layout must hold that class,
      // or a subclass of it, under sendingIndicator.
      MessageSendingIndicatorView sendingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sendingIndicator == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.tvBlockMessage;
      TextView tvBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockMessage == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vSeparator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      // All eleven views are passed positionally. Several share a type: btSend, ivEmoji and
      // ivImage are ImageViews, and textView33 and tvBlockMessage are TextViews. Reordering
      // same-typed arguments would compile and silently bind the wrong view.
      return new CustomMessgaSenderViewBinding((ConstraintLayout) rootView, btSend,
          chatBlockingView, etOut, ivEmoji, ivImage, llInput, sendingIndicator, textView33,
          tvBlockMessage, vBackground, vSeparator2);
    }
    // The numeric id is mapped back to a name, so a missing tvBlockMessage appears as
    // "package:id/tvBlockMessage" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
