/*
 * Holds typed references to the fragment_chat_conversation layout's required views: toolbar images
 * and user texts, a SwipeRefreshLayout, a MessageSenderView, a RecyclerView, a separator, and two
 * included layouts, each exposed as its own binding. The inflate overloads build the layout and
 * hand its root to bind. bind finds the eleven views by id in a fixed order, wraps the progress
 * and report includes, and calls the private constructor only when every lookup succeeds. If one
 * is missing, later lookups are skipped and an exception names its id; the root must be a
 * ConstraintLayout.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentChatConversationBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgToolBar;

  /**
   * Binding for the included progress layout, so its inner views are reached through this field.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  /**
   * Binding for the included report button layout; like the progress include, it is wrapped during
   * bind.
   */
  @NonNull
  public final IncludeReportButtonBinding includeReport;

  @NonNull
  public final ImageView ivCloseChat;

  @NonNull
  public final ImageView ivUser;

  /**
   * Stored as a SwipeRefreshLayout; this class sets no listener or state on it.
   */
  @NonNull
  public final SwipeRefreshLayout loadMore;

  @NonNull
  public final MessageSenderView messageSender;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvUserDetail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vSeparator;

  /**
   * Private so every instance comes from bind, after all eleven lookups returned non-null views.
   */
  private FragmentChatConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgToolBar, @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull IncludeReportButtonBinding includeReport, @NonNull ImageView ivCloseChat,
      @NonNull ImageView ivUser, @NonNull SwipeRefreshLayout loadMore,
      @NonNull MessageSenderView messageSender, @NonNull RecyclerView rvChat,
      @NonNull TextView tvUserDetail, @NonNull TextView tvUserName, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.bgToolBar = bgToolBar;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.includeReport = includeReport;
    this.ivCloseChat = ivCloseChat;
    this.ivUser = ivUser;
    this.loadMore = loadMore;
    this.messageSender = messageSender;
    this.rvChat = rvChat;
    this.tvUserDetail = tvUserDetail;
    this.tvUserName = tvUserName;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; a non-null parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_chat_conversation, parent, false);
    // Attaching is done by hand, which needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatConversationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bgToolBar;
      ImageView bgToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBar == null) {
        break missingId;
      }

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The progress include is wrapped right after its null check; a later failed lookup discards
      // this nested binding along with the rest.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.includeReport;
      View includeReport = ViewBindings.findChildViewById(rootView, id);
      if (includeReport == null) {
        break missingId;
      }
      // The report include is wrapped the same way, into the report button binding.
      IncludeReportButtonBinding binding_includeReport = IncludeReportButtonBinding.bind(includeReport);

      id = R.id.ivCloseChat;
      ImageView ivCloseChat = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseChat == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.loadMore;
      SwipeRefreshLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.messageSender;
      MessageSenderView messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvUserDetail;
      TextView tvUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentChatConversationBinding((ConstraintLayout) rootView, bgToolBar,
          binding_dataLoadingIndicator, binding_includeReport, ivCloseChat, ivUser, loadMore,
          messageSender, rvChat, tvUserDetail, tvUserName, vSeparator);
    }
    // id names the first failed lookup in the order above, e.g. R.id.loadMore if the refresh
    // layout is absent, even when rvChat is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
