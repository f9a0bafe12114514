package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Typed, non-null handles to the views of R.layout.dialog_chat_stickers, the sticker picker
 * sheet. Instances come only from bind, which throws rather than leave a field null.
 */
public final class DialogChatStickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loadIndicator;

  @NonNull
  public final RecyclerView rvStickers;

  private DialogChatStickersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ProgressBar loadIndicator, @NonNull RecyclerView rvStickers) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadIndicator = loadIndicator;
    this.rvStickers = rvStickers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_chat_stickers, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatStickersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadIndicator;
      ProgressBar loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
        break missingId;
      }

      id = R.id.rvStickers;
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new DialogChatStickersBinding((ConstraintLayout) rootView, ivClose, loadIndicator,
          rvStickers);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
