/*
 * Connects the fragment_insta layout to typed references for its icon, list and title. inflate
 * builds the tree, optionally attaches it, and passes the root to bind. bind looks up the three
 * children in order and fails on the first one it can't find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentInstaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlusInsta;

  @NonNull
  public final RecyclerView rvInsta;

  @NonNull
  public final TextView tvTitle;

  private FragmentInstaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlusInsta,
      @NonNull RecyclerView rvInsta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlusInsta = ivPlusInsta;
    this.rvInsta = rvInsta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root itself is returned; when requested,
    // it is attached afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_insta, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null, as it is in the
      // single-argument inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPlusInsta;
      ImageView ivPlusInsta = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusInsta == null) {
        break missingId;
      }

      id = R.id.rvInsta;
      RecyclerView rvInsta = ViewBindings.findChildViewById(rootView, id);
      if (rvInsta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentInstaBinding((ConstraintLayout) rootView, ivPlusInsta, rvInsta, tvTitle);
    }
    // id still holds the last id tried. If ivPlusInsta and rvInsta exist but tvTitle does not, the
    // exception names tvTitle, and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
