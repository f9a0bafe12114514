/*
 * Holds typed references to the fragment_chats_list layout's required views: a RecyclerView, a
 * TextView and the included progress layout as its own binding. inflate builds the layout and
 * passes its root to bind. bind finds the three views by id, wraps the include, and only then
 * constructs the object; a missing view throws with its id instead.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentChatsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final TextView tvEmptyChats;

  private FragmentChatsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull RecyclerView rvChats, @NonNull TextView tvEmptyChats) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.rvChats = rvChats;
    this.tvEmptyChats = tvEmptyChats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout_ attributes are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned; the next step attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before rvChats and tvEmptyChats are
      // checked.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.tvEmptyChats;
      TextView tvEmptyChats = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyChats == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs a ConstraintLayout root.
      return new FragmentChatsListBinding((ConstraintLayout) rootView, binding_dataLoadingIndicator,
          rvChats, tvEmptyChats);
    }
    // If rvChats is absent, id is R.id.rvChats here and tvEmptyChats is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
