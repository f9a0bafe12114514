/*
 * Binds the views of the fragment_viewer_profile layout to typed fields, so a caller reaches them
 * without doing its own lookups. An instance comes either from inflate, which builds the layout
 * and then calls bind, or from calling bind on a view tree the caller already holds. bind looks up
 * seventeen required IDs in a fixed order. It wraps three included sub-layouts in their own
 * binding classes. It throws a NullPointerException naming the first ID it cannot find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrinor.R;
import com.ralrinor.ui.customview.ImagePagerView;
import com.ralrinor.ui.customview.MessageSenderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds one final reference per required view, each set once by the constructor, so the fragment
 * can use the toolbar, pager, message sender and text views directly.
 */
public final class FragmentViewerProfileBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as its concrete
   * CoordinatorLayout type.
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
  public final ConstraintLayout contentToolbar;

  /**
   * Typed as the included layout's own binding rather than as a View, so its inner views are
   * reached through this object; includeLike and includeReport follow the same pattern.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final IncludeLikeButtonBinding includeLike;

  @NonNull
  public final IncludeReportButtonBinding includeReport;

  @NonNull
  public final ImagePagerView ipvUser360;

  @NonNull
  public final ImageView ivBackViewerProfile;

  @NonNull
  public final ImageView ivCam;

  @NonNull
  public final MessageSenderView messageSender;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvPhotoCount;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * has returned a view.
   */
  private FragmentViewerProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bgTitleView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentToolbar,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull IncludeLikeButtonBinding includeLike, @NonNull IncludeReportButtonBinding includeReport,
      @NonNull ImagePagerView ipvUser360, @NonNull ImageView ivBackViewerProfile,
      @NonNull ImageView ivCam, @NonNull MessageSenderView messageSender,
      @NonNull ViewPager pager, @NonNull MaterialToolbar toolbar, @NonNull TextView tvDetail,
      @NonNull TextView tvLastMessage, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgTitleView = bgTitleView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentToolbar = contentToolbar;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.includeLike = includeLike;
    this.includeReport = includeReport;
    this.ipvUser360 = ipvUser360;
    this.ivBackViewerProfile = ivBackViewerProfile;
    this.ivCam = ivCam;
    this.messageSender = messageSender;
    this.pager = pager;
    this.toolbar = toolbar;
    this.tvDetail = tvDetail;
    this.tvLastMessage = tvLastMessage;
    this.tvMoreInfo = tvMoreInfo;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and the caller must
    // add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, so bind always
    // sees the root; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_viewer_profile, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewerProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside it means all seventeen views were found.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the root's descendants and returns null rather
      // than throwing when the ID is absent; since lookups run in this order, the first absent ID
      // is the one reported.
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

      id = R.id.contentToolbar;
      ConstraintLayout contentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contentToolbar == null) {
        break missingId;
      }

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The included binding's own bind does its own checks, so a view missing inside the include
      // can throw from there even though this lookup succeeded.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.includeLike;
      View includeLike = ViewBindings.findChildViewById(rootView, id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeLikeButtonBinding binding_includeLike = IncludeLikeButtonBinding.bind(includeLike);

      id = R.id.includeReport;
      View includeReport = ViewBindings.findChildViewById(rootView, id);
      if (includeReport == null) {
        break missingId;
      }
      IncludeReportButtonBinding binding_includeReport = IncludeReportButtonBinding.bind(includeReport);

      id = R.id.ipvUser360;
      ImagePagerView ipvUser360 = ViewBindings.findChildViewById(rootView, id);
      if (ipvUser360 == null) {
        break missingId;
      }

      id = R.id.ivBackViewerProfile;
      ImageView ivBackViewerProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivBackViewerProfile == null) {
        break missingId;
      }

      id = R.id.ivCam;
      ImageView ivCam = ViewBindings.findChildViewById(rootView, id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.messageSender;
      MessageSenderView messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentViewerProfileBinding((CoordinatorLayout) rootView, appBarLayout, bgTitleView,
          collapsingToolbarLayout, contentToolbar, binding_dataLoadingIndicator, binding_includeLike,
          binding_includeReport, ipvUser360, ivBackViewerProfile, ivCam, messageSender, pager,
          toolbar, tvDetail, tvLastMessage, tvMoreInfo, tvPhotoCount);
    }
    // Example: if appBarLayout is found but bgTitleView is not, id still holds R.id.bgTitleView,
    // and getResourceName turns it into a name of the form package:id/bgTitleView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
