/*
 * Holds typed references to every required view of the fragment_account layout, so callers reach
 * the app bar, toolbar, profile image pager, photo and info controls, list, scroll content and
 * separators without their own lookups. The inflate overloads build the view tree from the layout
 * and pass its root to bind. bind finds each required view by id, wraps the included progress
 * layout in its own binding, and calls the private constructor only once all nineteen lookups
 * succeed. The root must be a CoordinatorLayout, and the object keeps no state beyond these final
 * references.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ImagePagerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers get it through getRoot, which returns it
   * already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bgTitleView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Flow flowAddPhoto;

  /**
   * Binding for the included progress layout rather than a raw View; the include's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding include;

  @NonNull
  public final ImagePagerView ipvProfile;

  @NonNull
  public final ImageView ivAddPhotos;

  @NonNull
  public final ImageView ivBackAccount;

  @NonNull
  public final ImageView ivEditAccountInfo;

  @NonNull
  public final RecyclerView rvExpanding;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAddPhotos;

  @NonNull
  public final TextView tvExpanding;

  @NonNull
  public final TextView tvFillMore;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  /**
   * Private so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bgTitleView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Flow flowAddPhoto,
      @NonNull IncludeDataLoadingProgressBinding include, @NonNull ImagePagerView ipvProfile,
      @NonNull ImageView ivAddPhotos, @NonNull ImageView ivBackAccount,
      @NonNull ImageView ivEditAccountInfo, @NonNull RecyclerView rvExpanding,
      @NonNull NestedScrollView svContent, @NonNull Toolbar toolbar, @NonNull TextView tvAboutMe,
      @NonNull TextView tvAddPhotos, @NonNull TextView tvExpanding, @NonNull TextView tvFillMore,
      @NonNull TextView tvUserInfo, @NonNull View vSeparator1, @NonNull View vSeparator2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgTitleView = bgTitleView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flowAddPhoto = flowAddPhoto;
    this.include = include;
    this.ipvProfile = ipvProfile;
    this.ivAddPhotos = ivAddPhotos;
    this.ivBackAccount = ivBackAccount;
    this.ivEditAccountInfo = ivEditAccountInfo;
    this.rvExpanding = rvExpanding;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.tvAboutMe = tvAboutMe;
    this.tvAddPhotos = tvAddPhotos;
    this.tvExpanding = tvExpanding;
    this.tvFillMore = tvFillMore;
    this.tvUserInfo = tvUserInfo;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast to use
   * coordinator-specific calls.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not applied to any
   * container; use the three-argument overload when a parent exists.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching is done here instead, so a true flag needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root was already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, such as one inflated elsewhere; the root must be a
   * CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the throw below,
    // with id still holding the id just tried.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView; a null result is what triggers the
      // break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgTitleView;
      View bgTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.flowAddPhoto;
      Flow flowAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flowAddPhoto == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because the included layout's root type is left to its own
      // binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include's root passes its null check, before
      // the remaining lookups run.
      IncludeDataLoadingProgressBinding binding_include = IncludeDataLoadingProgressBinding.bind(include);

      id = R.id.ipvProfile;
      ImagePagerView ipvProfile = ViewBindings.findChildViewById(rootView, id);
      if (ipvProfile == null) {
        break missingId;
      }

      id = R.id.ivAddPhotos;
      ImageView ivAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhotos == null) {
        break missingId;
      }

      id = R.id.ivBackAccount;
      ImageView ivBackAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAccount == null) {
        break missingId;
      }

      id = R.id.ivEditAccountInfo;
      ImageView ivEditAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAccountInfo == null) {
        break missingId;
      }

      id = R.id.rvExpanding;
      RecyclerView rvExpanding = ViewBindings.findChildViewById(rootView, id);
      if (rvExpanding == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAboutMe;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tvAddPhotos;
      TextView tvAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotos == null) {
        break missingId;
      }

      id = R.id.tvExpanding;
      TextView tvExpanding = ViewBindings.findChildViewById(rootView, id);
      if (tvExpanding == null) {
        break missingId;
      }

      id = R.id.tvFillMore;
      TextView tvFillMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFillMore == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.vSeparator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.vSeparator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast assumes the layout's root is
      // a CoordinatorLayout.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, appBarLayout, bgTitleView,
          collapsingToolbarLayout, flowAddPhoto, binding_include, ipvProfile, ivAddPhotos,
          ivBackAccount, ivEditAccountInfo, rvExpanding, svContent, toolbar, tvAboutMe, tvAddPhotos,
          tvExpanding, tvFillMore, tvUserInfo, vSeparator1, vSeparator2);
    }
    // Lookups run in the order above, so the first missing view is the one reported; e.g. with
    // only tvAboutMe and vSeparator2 absent, id holds R.id.tvAboutMe here and its full
    // package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand back a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
