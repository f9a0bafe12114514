/*
 * Binds the fragment_viewing_profile_detail layout to a RecyclerView, a TitleView and a TextView.
 * inflate builds the layout and hands its root to bind. bind checks the three IDs in order. It
 * either returns a binding, whose root must be a ConstraintLayout, or throws a
 * NullPointerException naming the first missing ID.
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
import com.ralrinor.ui.customview.TitleView;

public final class FragmentViewingProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDetail;

  private FragmentViewingProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDetail, @NonNull TitleView titleView, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.rvDetail = rvDetail;
    this.titleView = titleView;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewingProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewingProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the layout root; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_viewing_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewingProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block to the throw below, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentViewingProfileDetailBinding((ConstraintLayout) rootView, rvDetail,
          titleView, tvDetail);
    }
    // If rvDetail and titleView exist but tvDetail does not, this produces the resource name of
    // tvDetail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
