/*
 * Binds the root ConstraintLayout of custom_message_send_animation with three plain views (cv1,
 * cv2, cv3) and an ImageView (ivUser). The inflate overloads inflate the layout and pass its root
 * to bind. bind finds each child by id in a fixed order and builds the binding once all four are
 * present. If any is absent it throws, naming the first missing id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class CustomMessageSendAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cv1;

  @NonNull
  public final View cv2;

  @NonNull
  public final View cv3;

  @NonNull
  public final ImageView ivUser;

  private CustomMessageSendAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cv1, @NonNull View cv2, @NonNull View cv3, @NonNull ImageView ivUser) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.ivUser = ivUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessageSendAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMessageSendAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it never attaches itself; with attachToParent true the root is
    // added to parent explicitly, which then must be non-null.
    View root = inflater.inflate(R.layout.custom_message_send_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMessageSendAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cv1;
      // cv1 to cv3 are typed only as View, so any view class under these ids is accepted.
      View cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      View cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cv3;
      View cv3 = ViewBindings.findChildViewById(rootView, id);
      if (cv3 == null) {
        break missingId;
      }

      id = R.id.ivUser;
      // ivUser, by contrast, is cast to ImageView on assignment and throws ClassCastException if
      // the layout holds another class under that id.
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // cv1, cv2 and cv3 share one type, so their argument order must match the parameter order or
      // fields get the wrong views without a compile error.
      return new CustomMessageSendAnimationBinding((ConstraintLayout) rootView, cv1, cv2, cv3,
          ivUser);
    }
    // Produces a message such as "Missing required view with ID: package:id/cv3" when cv1 and cv2
    // were found but cv3 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
