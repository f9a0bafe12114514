/*
 * Resolves the views of the SMS code layout into non-null fields, either from a fresh inflation or
 * from an already inflated root. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order, hands the included view to IncludeProgressButtonBinding.bind, and throws
 * NullPointerException naming the first absent id. Once built, the instance holds nothing but its
 * final view references.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds sms_code_confirmation_dialog, the content of the SMS code bottom sheet.
 */
public final class SmsCodeConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSmsCode;

  /**
   * Wraps the view with id include rather than holding it directly, so that layout's own views are
   * reached through this nested binding.
   */
  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final TextView tvLeftTimeTonNextSms;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResentCode;

  private SmsCodeConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSmsCode, @NonNull IncludeProgressButtonBinding include,
      @NonNull TextView tvLeftTimeTonNextSms, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvResentCode) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.include = include;
    this.tvLeftTimeTonNextSms = tvLeftTimeTonNextSms;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResentCode = tvResentCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.sms_code_confirmation_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, despite the
      // Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeConfirmationDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound only after it is found; if its own required views are missing, the
      // exception comes from that nested bind, not from the checks in this method.
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.tvLeftTimeTonNextSms;
      TextView tvLeftTimeTonNextSms = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeTonNextSms == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvResentCode;
      TextView tvResentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResentCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SmsCodeConfirmationDialogBinding((ConstraintLayout) rootView, etSmsCode,
          binding_include, tvLeftTimeTonNextSms, tvPhoneNumber, tvResentCode);
    }
    // id still holds the lookup that failed, e.g. with etSmsCode present but include absent, the
    // message names the resource name of R.id.include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
