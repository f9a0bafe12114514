/*
 * Wraps an inflated fragment_connections layout in one object with typed, non-null references to
 * its seven required child views. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind looks each child up by id in a fixed order and either returns a complete
 * binding or throws for the first absent view. Instances hold nothing but these final references.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrinor.R;
import com.ralrinor.ui.customview.BadgesTabLayout;

public final class FragmentConnectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager connectionsPager;

  @NonNull
  public final BadgesTabLayout connectionsTabLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout toolLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view8;

  private FragmentConnectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager connectionsPager, @NonNull BadgesTabLayout connectionsTabLayout,
      @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull LinearLayout toolLayout,
      @NonNull TextView tvTitle, @NonNull View view8) {
    this.rootView = rootView;
    this.connectionsPager = connectionsPager;
    this.connectionsTabLayout = connectionsTabLayout;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.toolLayout = toolLayout;
    this.tvTitle = tvTitle;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only supplies layout params and inflate returns the
    // layout root, which is the tree bind needs.
    View root = inflater.inflate(R.layout.fragment_connections, parent, false);
    // A true flag with a null parent throws NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.connectionsPager;
      // Null means no view under the root has this id. A view with the id but of another class
      // throws ClassCastException on this assignment instead of breaking out.
      ViewPager connectionsPager = ViewBindings.findChildViewById(rootView, id);
      if (connectionsPager == null) {
        break missingId;
      }

      id = R.id.connectionsTabLayout;
      BadgesTabLayout connectionsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionsTabLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.toolLayout;
      LinearLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentConnectionsBinding((ConstraintLayout) rootView, connectionsPager,
          connectionsTabLayout, etSearch, ivSearch, toolLayout, tvTitle, view8);
    }
    // id holds the last lookup tried, so if several views are absent only the first in check order
    // is named, e.g. "com.ralrinor:id/connectionsPager".
    String missingId = rootView.getResources().getResourceName(id);
    // If only view8 is absent, the message reads "Missing required view with ID:
    // com.ralrinor:id/view8".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
