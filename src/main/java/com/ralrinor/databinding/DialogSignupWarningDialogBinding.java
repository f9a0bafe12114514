/*
 * Holds the signup warning dialog's LinearLayout root and its two buttons. inflate builds the view
 * tree detached and passes its root to bind. bind looks up btByFacebook first, then btNewAccount,
 * and constructs the binding only when both are found, so neither field is ever null.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds dialog_signup_warning_dialog; both buttons are required.
 */
public final class DialogSignupWarningDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btByFacebook;

  @NonNull
  public final AppCompatButton btNewAccount;

  private DialogSignupWarningDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btByFacebook, @NonNull AppCompatButton btNewAccount) {
    this.rootView = rootView;
    this.btByFacebook = btByFacebook;
    this.btNewAccount = btNewAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignupWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params, and attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignupWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_signup_warning_dialog, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignupWarningDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.btByFacebook;
      AppCompatButton btByFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btByFacebook == null) {
        break missingId;
      }

      id = R.id.btNewAccount;
      AppCompatButton btNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (btNewAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSignupWarningDialogBinding((LinearLayout) rootView, btByFacebook,
          btNewAccount);
    }
    // If only btNewAccount is absent, btByFacebook passes and id ends as R.id.btNewAccount, so the
    // message names btNewAccount. If both are absent, only btByFacebook is named, because the
    // first failed lookup leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
