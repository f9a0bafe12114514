package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Typed, non-null handles to the views of R.layout.fragment_about_me. Instances come only from
 * bind, which throws rather than leave a field null.
 */
public final class FragmentAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final ProgressBar pbUpdate;

  private FragmentAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatButton btSave,
      @NonNull EditText etAboutMe, @NonNull ProgressBar pbUpdate) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.etAboutMe = etAboutMe;
    this.pbUpdate = pbUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_about_me, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btCancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSave;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etAboutMe;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      id = R.id.pbUpdate;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAboutMeBinding((ConstraintLayout) rootView, btCancel, btSave, etAboutMe,
          pbUpdate);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/btCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
