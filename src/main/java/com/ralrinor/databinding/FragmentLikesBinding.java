/*
 * Connects the fragment_likes layout to typed references, including a swipe-card view, a chat
 * input row, a timer and a nested loading-indicator binding. inflate builds the layout, optionally
 * adds it to the parent, and hands the root to bind. bind resolves ten children in a fixed order;
 * the order decides which id is reported when several are absent. Every field is set once in the
 * constructor and never reassigned, so a binding stays tied to the view tree it was built from.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.TimerView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public final class FragmentLikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btSendMessage;

  /**
   * Nested binding for the included loading-indicator layout, built from the view found under
   * R.id.dataLoadingIndicator.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivRefreshLike;

  /**
   * Typed as ConstraintLayout, so the view with id llChat must be a ConstraintLayout or its typed
   * lookup cannot produce this field.
   */
  @NonNull
  public final ConstraintLayout llChat;

  @NonNull
  public final SwipeFlingAdapterView sfLiker;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TimerView timerView;

  /**
   * Plain View references: only their id is required, not a specific widget class.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final View vForegroundLiker;

  private FragmentLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btSendMessage,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator, @NonNull EditText etChat,
      @NonNull ImageView ivRefreshLike, @NonNull ConstraintLayout llChat,
      @NonNull SwipeFlingAdapterView sfLiker, @NonNull TextView textView22,
      @NonNull TimerView timerView, @NonNull View vBackground, @NonNull View vForegroundLiker) {
    this.rootView = rootView;
    this.btSendMessage = btSendMessage;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.etChat = etChat;
    this.ivRefreshLike = ivRefreshLike;
    this.llChat = llChat;
    this.sfLiker = sfLiker;
    this.textView22 = textView22;
    this.timerView = timerView;
    this.vBackground = vBackground;
    this.vForegroundLiker = vForegroundLiker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs as the root of
    // this binding. Attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btSendMessage;
      AppCompatButton btSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btSendMessage == null) {
        break missingId;
      }

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The nested binding is created only after a null check, because the included layout's root
      // must exist before its own children can be bound.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.etChat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.ivRefreshLike;
      ImageView ivRefreshLike = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshLike == null) {
        break missingId;
      }

      id = R.id.llChat;
      ConstraintLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.sfLiker;
      SwipeFlingAdapterView sfLiker = ViewBindings.findChildViewById(rootView, id);
      if (sfLiker == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.timerView;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vForegroundLiker;
      View vForegroundLiker = ViewBindings.findChildViewById(rootView, id);
      if (vForegroundLiker == null) {
        break missingId;
      }

      // Every argument has passed its null check at this point, which is how the @NonNull fields
      // are kept true. The root must also be a ConstraintLayout.
      return new FragmentLikesBinding((ConstraintLayout) rootView, btSendMessage,
          binding_dataLoadingIndicator, etChat, ivRefreshLike, llChat, sfLiker, textView22,
          timerView, vBackground, vForegroundLiker);
    }
    // Only the first absent view is reported. If both etChat and sfLiker are missing, the lookup
    // stops at etChat, because it comes first, and sfLiker is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
