/*
 * Holds typed references to the eleven child views of the item_likes layout and to its
 * ConstraintLayout root, so callers reach them without repeated ID lookups. The inflate methods
 * build that layout and pass its root to bind. bind can also be called directly on a view already
 * inflated from this layout. bind looks up every required child in a fixed order and throws on the
 * first one it cannot find, so a returned instance has all fields set. Every field is final and
 * assigned once in the private constructor.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ItemLikesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUnLike;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvUserDetail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final ConstraintLayout vContent;

  @NonNull
  public final View vForeground;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemLikesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView7, @NonNull ImageView ivLike, @NonNull ImageView ivUnLike,
      @NonNull ImageView ivUser, @NonNull TextView tvPhotoCount, @NonNull TextView tvUserDetail,
      @NonNull TextView tvUserName, @NonNull TextView tvUserStatus,
      @NonNull ConstraintLayout vContent, @NonNull View vForeground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView7 = imageView7;
    this.ivLike = ivLike;
    this.ivUnLike = ivUnLike;
    this.ivUser = ivUser;
    this.tvPhotoCount = tvPhotoCount;
    this.tvUserDetail = tvUserDetail;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
    this.vContent = vContent;
    this.vForeground = vForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for root, with
    // attach set to false. Attaching happens separately through addView, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step assigns id before searching, so after a break the variable still holds the ID that
    // failed. For example, if ivLike is absent, cardView and imageView7 are found, the break
    // happens while id is R.id.ivLike, and later children such as ivUser are never searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivUnLike;
      ImageView ivUnLike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLike == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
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

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.vContent;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vForeground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemLikesBinding((ConstraintLayout) rootView, cardView, imageView7, ivLike,
          ivUnLike, ivUser, tvPhotoCount, tvUserDetail, tvUserName, tvUserStatus, vContent,
          vForeground);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
