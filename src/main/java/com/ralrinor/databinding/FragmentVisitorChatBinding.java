/*
 * Binds the fragment_visitor_chat layout: a swipe-refresh container, a chat list, a message
 * sender, two text views, a separator view and an included loading indicator. Instances come only
 * from bind, called either directly on an existing tree or through inflate, which inflates the
 * layout first. bind looks the seven views up in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.MessageSenderView;

public final class FragmentVisitorChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as the included layout's binding rather than as a View, so the indicator's inner views
   * are reached through it.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final MessageSenderView messageSender;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitorDetail;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so every instance has passed bind's lookups and none of its fields is null.
   */
  private FragmentVisitorChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull MessageSenderView messageSender, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvChat, @NonNull TextView tvName, @NonNull TextView tvVisitorDetail,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.messageSender = messageSender;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvName = tvName;
    this.tvVisitorDetail = tvVisitorDetail;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_visitor_chat, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorChatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block early, and id then names the view that was
    // missing.
    missingId: {
      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The include's own bind may throw for views missing inside it, before any later ID here is
      // checked.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.messageSender;
      MessageSenderView messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVisitorDetail;
      TextView tvVisitorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorDetail == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVisitorChatBinding((ConstraintLayout) rootView,
          binding_dataLoadingIndicator, messageSender, refreshLayout, rvChat, tvName, tvVisitorDetail,
          vSeparator);
    }
    // For example, with dataLoadingIndicator and messageSender present but refreshLayout absent,
    // the exception names refreshLayout, and rvChat is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
