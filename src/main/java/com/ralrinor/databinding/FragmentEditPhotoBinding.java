/*
 * Wraps an inflated fragment_edit_photo layout in one object with typed, non-null references to
 * its eleven required children: five ImageViews, an ImagePagerView, two ProgressBars and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks the ids up in field
 * order and returns a binding only when all resolve, otherwise throwing for the first absent one.
 * No state exists beyond these final references.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ImagePagerView;

public final class FragmentEditPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bDelete and bSetProfile are typed as ImageView, so the layout must declare an ImageView or a
   * subclass under those ids.
   */
  @NonNull
  public final ImageView bDelete;

  @NonNull
  public final ImageView bSetProfile;

  @NonNull
  public final ImagePagerView ipvProfile;

  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLikes;

  /**
   * The two ProgressBar fields share a type and differ only by id, so bind cannot tell them apart
   * if their ids are swapped in the layout.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSetProfile;

  /**
   * Private, and called only from bind once all eleven lookups succeed.
   */
  private FragmentEditPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bDelete,
      @NonNull ImageView bSetProfile, @NonNull ImagePagerView ipvProfile,
      @NonNull ImageView ivAddPhoto, @NonNull ImageView ivClose, @NonNull ImageView ivLikes,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbProgress, @NonNull TextView tvDelete,
      @NonNull TextView tvLikeCount, @NonNull TextView tvSetProfile) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.bSetProfile = bSetProfile;
    this.ipvProfile = ipvProfile;
    this.ivAddPhoto = ivAddPhoto;
    this.ivClose = ivClose;
    this.ivLikes = ivLikes;
    this.pbLoading = pbLoading;
    this.pbProgress = pbProgress;
    this.tvDelete = tvDelete;
    this.tvLikeCount = tvLikeCount;
    this.tvSetProfile = tvSetProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, not the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bDelete;
      ImageView bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.bSetProfile;
      ImageView bSetProfile = ViewBindings.findChildViewById(rootView, id);
      if (bSetProfile == null) {
        break missingId;
      }

      id = R.id.ipvProfile;
      // A view with this id but of a class other than ImagePagerView throws ClassCastException on
      // this assignment, while a missing one breaks out.
      ImagePagerView ipvProfile = ViewBindings.findChildViewById(rootView, id);
      if (ipvProfile == null) {
        break missingId;
      }

      id = R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLikes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // This is checked after pbLoading, so with both progress bars absent the message names
      // pbLoading.
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvSetProfile;
      TextView tvSetProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSetProfile == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the root cast here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentEditPhotoBinding((ConstraintLayout) rootView, bDelete, bSetProfile,
          ipvProfile, ivAddPhoto, ivClose, ivLikes, pbLoading, pbProgress, tvDelete, tvLikeCount,
          tvSetProfile);
    }
    // id still holds the failed lookup. A missing tvLikeCount reports
    // "com.ralrinor:id/tvLikeCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
