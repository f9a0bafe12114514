/*
 * Holds the block dialog's views in fixed, non-null fields: the root LinearLayout, the block
 * button, three reason buttons, the progress bar and their group. Callers either use inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on a view they
 * already have. The private constructor is reached only through bind, and bind finds all six
 * children before it constructs. So a binding either holds every child or is never made.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds dialog_block. The three reasons are RadioButtons inside radioGroup, so checking one fires
 * the group's OnCheckedChangeListener.
 */
public final class DialogBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bBlock;

  @NonNull
  public final RadioButton ctvFake;

  @NonNull
  public final RadioButton ctvOffensive;

  @NonNull
  public final RadioButton ctvSpam;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RadioGroup radioGroup;

  private DialogBlockBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bBlock,
      @NonNull RadioButton ctvFake, @NonNull RadioButton ctvOffensive, @NonNull RadioButton ctvSpam,
      @NonNull ProgressBar pbLoading, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.bBlock = bBlock;
    this.ctvFake = ctvFake;
    this.ctvOffensive = ctvOffensive;
    this.ctvSpam = ctvSpam;
    this.pbLoading = pbLoading;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attachToParent must
    // stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_block, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error code. At that
    // point id still holds the resource id that failed.
    missingId: {
      id = R.id.bBlock;
      AppCompatButton bBlock = ViewBindings.findChildViewById(rootView, id);
      if (bBlock == null) {
        break missingId;
      }

      // Lookups run in field order, so bBlock is checked before any reason button.
      id = R.id.ctvFake;
      RadioButton ctvFake = ViewBindings.findChildViewById(rootView, id);
      if (ctvFake == null) {
        break missingId;
      }

      id = R.id.ctvOffensive;
      RadioButton ctvOffensive = ViewBindings.findChildViewById(rootView, id);
      if (ctvOffensive == null) {
        break missingId;
      }

      id = R.id.ctvSpam;
      RadioButton ctvSpam = ViewBindings.findChildViewById(rootView, id);
      if (ctvSpam == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBlockBinding((LinearLayout) rootView, bBlock, ctvFake, ctvOffensive, ctvSpam,
          pbLoading, radioGroup);
    }
    // getResourceName turns the int id into a readable name for the message, for example
    // com.ralrinor:id/ctvSpam when only ctvSpam is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
