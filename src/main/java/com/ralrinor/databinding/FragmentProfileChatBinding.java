/*
 * Gives typed, non-null references to the chat list, its pull-to-refresh container and a progress
 * bar. The inflate overloads inflate the layout and forward the root to bind. bind finds the three
 * children in a fixed order and only then constructs the binding, so instances never hold nulls. A
 * missing child ends the lookups and throws, naming that child's id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

/**
 * Binds fragment_profile_chat; rvChat sits inside loadMore, whose pull loads older messages.
 */
public final class FragmentProfileChatBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout loadMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChat;

  private FragmentProfileChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout loadMore, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.progressBar = progressBar;
    this.rvChat = rvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_profile_chat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.loadMore;
      // findChildViewById searches all descendants of rootView. That is how rvChat is found later
      // even though it sits inside loadMore.
      SwipeRefreshLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProfileChatBinding((ConstraintLayout) rootView, loadMore, progressBar,
          rvChat);
    }
    // For example, with loadMore present but progressBar absent, id is R.id.progressBar. rvChat is
    // not checked, and the message names progressBar only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
