/*
 * Binds the fragment_users_360 layout to typed fields under a ConstraintLayout root. The fields
 * are two included layouts wrapped in their own bindings, three ImageViews, a SwipeRefreshLayout,
 * a RecyclerView, a TextView and a plain View. Both inflate overloads inflate the layout detached
 * and pass the root to bind. bind resolves the nine ids in a fixed order, binding each include as
 * soon as it is found. It builds the instance only if none is missing, and otherwise throws with
 * the first missing id's name. The fields are final and set once by the private constructor.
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

public final class FragmentUsers360Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by IncludeBuyGoldSubscriptionBinding.bind from the view under the
   * buyGoldBanner id; the banner's inner views are reached through it.
   */
  @NonNull
  public final IncludeBuyGoldSubscriptionBinding buyGoldBanner;

  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivScrollUp;

  @NonNull
  public final ImageView ivSorting;

  /**
   * Required like every other field: bind throws if the layout has no view with this id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvUsers360;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View vTutorialTarget;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragmentUsers360Binding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBuyGoldSubscriptionBinding buyGoldBanner,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull ImageView ivFilter, @NonNull ImageView ivScrollUp, @NonNull ImageView ivSorting,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvUsers360,
      @NonNull TextView tvTitle, @NonNull View vTutorialTarget) {
    this.rootView = rootView;
    this.buyGoldBanner = buyGoldBanner;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.ivFilter = ivFilter;
    this.ivScrollUp = ivScrollUp;
    this.ivSorting = ivSorting;
    this.refreshView = refreshView;
    this.rvUsers360 = rvUsers360;
    this.tvTitle = tvTitle;
    this.vTutorialTarget = vTutorialTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsers360Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsers360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind gets the layout root; the parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_users_360, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsers360Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The first null lookup breaks past the return to the throw; if rvUsers360 is missing, both
    // includes and the four views before it were found, and id holds R.id.rvUsers360.
    missingId: {
      id = R.id.buyGoldBanner;
      View buyGoldBanner = ViewBindings.findChildViewById(rootView, id);
      if (buyGoldBanner == null) {
        break missingId;
      }
      // Binding the include now lets IncludeBuyGoldSubscriptionBinding.bind throw for its own
      // missing children before the later ids here are checked.
      IncludeBuyGoldSubscriptionBinding binding_buyGoldBanner = IncludeBuyGoldSubscriptionBinding.bind(buyGoldBanner);

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivScrollUp;
      ImageView ivScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollUp == null) {
        break missingId;
      }

      id = R.id.ivSorting;
      ImageView ivSorting = ViewBindings.findChildViewById(rootView, id);
      if (ivSorting == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvUsers360;
      RecyclerView rvUsers360 = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers360 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTutorialTarget;
      View vTutorialTarget = ViewBindings.findChildViewById(rootView, id);
      if (vTutorialTarget == null) {
        break missingId;
      }

      // Reached only when all nine ids resolved; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentUsers360Binding((ConstraintLayout) rootView, binding_buyGoldBanner,
          binding_dataLoadingIndicator, ivFilter, ivScrollUp, ivSorting, refreshView, rvUsers360,
          tvTitle, vTutorialTarget);
    }
    // getResourceName turns the recorded id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
