/*
 * Binds the views of the fragment_upgrade_be_subscriber layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout without attaching
 * it and pass the root to bind; callers can also pass bind a root they already inflated. bind
 * looks up twelve child ids in a fixed order and wraps the two included layouts in their own
 * binding classes. It builds the instance only if every lookup succeeds, and otherwise throws,
 * naming the first id not found. The object holds no state beyond references set once in the
 * private constructor.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentUpgradeBeSubscriberBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout, so a root
   * of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btBuy;

  /**
   * A nested binding rather than a View: bind finds the included layout's root by this id and
   * passes it to IncludeDataLoadingProgressBinding.bind, so the inner views are reached through
   * this field.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final TextView emptySubscriptionInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivStars;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RecyclerView rvPreferredProgram;

  /**
   * Also a nested binding, built by IncludeExperiencingDifficultiesBinding.bind from the view
   * found under the termInclude id.
   */
  @NonNull
  public final IncludeExperiencingDifficultiesBinding termInclude;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private, so instances come only from bind, after every view has been found; each argument is
   * stored as given.
   */
  private FragmentUpgradeBeSubscriberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btBuy, @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull TextView emptySubscriptionInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivCrown, @NonNull ImageView ivStars, @NonNull ImageView ivUser,
      @NonNull RecyclerView rvPreferredProgram,
      @NonNull IncludeExperiencingDifficultiesBinding termInclude, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.emptySubscriptionInfo = emptySubscriptionInfo;
    this.ivBack = ivBack;
    this.ivCrown = ivCrown;
    this.ivStars = ivStars;
    this.ivUser = ivUser;
    this.rvPreferredProgram = rvPreferredProgram;
    this.termInclude = termInclude;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvTitle3 = tvTitle3;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type bind casts the root to,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is left detached and gets no layout parameters from a container; the
   * caller must add getRoot() to the view tree.
   */
  @NonNull
  public static FragmentUpgradeBeSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBeSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned root is the layout's own view and
    // not the parent; a given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_upgrade_be_subscriber, parent, false);
    // Attaching here rather than inside inflate keeps bind working on the layout root; a true flag
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBeSubscriberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this labeled block to the throw below, while success returns
    // from inside it. For example, if ivCrown is absent, btBuy through ivBack are found, id is
    // left at R.id.ivCrown and the message names it.
    missingId: {
      id = R.id.btBuy;
      AppCompatButton btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, so a gap inside it throws from that
      // class before the later ids here are checked.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.emptySubscriptionInfo;
      TextView emptySubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivStars;
      ImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rvPreferredProgram;
      RecyclerView rvPreferredProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvPreferredProgram == null) {
        break missingId;
      }

      id = R.id.termInclude;
      View termInclude = ViewBindings.findChildViewById(rootView, id);
      if (termInclude == null) {
        break missingId;
      }
      IncludeExperiencingDifficultiesBinding binding_termInclude = IncludeExperiencingDifficultiesBinding.bind(termInclude);

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even after every child was found.
      return new FragmentUpgradeBeSubscriberBinding((ConstraintLayout) rootView, btBuy,
          binding_dataLoadingIndicator, emptySubscriptionInfo, ivBack, ivCrown, ivStars, ivUser,
          rvPreferredProgram, binding_termInclude, tvInfo, tvTitle, tvTitle3);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
