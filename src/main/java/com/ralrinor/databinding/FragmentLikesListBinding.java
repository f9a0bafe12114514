/*
 * Connects the fragment_likes_list layout to typed references for three buttons, a list, a text
 * line and a nested loading-indicator binding. inflate creates the tree, optionally attaches it,
 * and passes it to bind. bind checks the six children in order and throws on the first one that
 * can't be found, naming its id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentLikesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btILike;

  @NonNull
  public final AppCompatButton btLikedMe;

  @NonNull
  public final AppCompatButton btPhotos;

  /**
   * Wraps the included loading-indicator layout in its own binding, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final IncludeDataLoadingProgressBinding dataLoadingIndicator;

  @NonNull
  public final RecyclerView rvLikes;

  @NonNull
  public final TextView tvPhrases;

  private FragmentLikesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btILike, @NonNull AppCompatButton btLikedMe,
      @NonNull AppCompatButton btPhotos,
      @NonNull IncludeDataLoadingProgressBinding dataLoadingIndicator,
      @NonNull RecyclerView rvLikes, @NonNull TextView tvPhrases) {
    this.rootView = rootView;
    this.btILike = btILike;
    this.btLikedMe = btLikedMe;
    this.btPhotos = btPhotos;
    this.dataLoadingIndicator = dataLoadingIndicator;
    this.rvLikes = rvLikes;
    this.tvPhrases = tvPhrases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_likes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the constructor and falls through to the error path below.
    missingId: {
      id = R.id.btILike;
      AppCompatButton btILike = ViewBindings.findChildViewById(rootView, id);
      if (btILike == null) {
        break missingId;
      }

      id = R.id.btLikedMe;
      AppCompatButton btLikedMe = ViewBindings.findChildViewById(rootView, id);
      if (btLikedMe == null) {
        break missingId;
      }

      id = R.id.btPhotos;
      AppCompatButton btPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btPhotos == null) {
        break missingId;
      }

      id = R.id.dataLoadingIndicator;
      View dataLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dataLoadingIndicator == null) {
        break missingId;
      }
      // Built only once the included view is known to be non-null, since the nested bind expects
      // an existing root.
      IncludeDataLoadingProgressBinding binding_dataLoadingIndicator = IncludeDataLoadingProgressBinding.bind(dataLoadingIndicator);

      id = R.id.rvLikes;
      RecyclerView rvLikes = ViewBindings.findChildViewById(rootView, id);
      if (rvLikes == null) {
        break missingId;
      }

      id = R.id.tvPhrases;
      TextView tvPhrases = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrases == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties this binding to a layout whose root element has that type.
      return new FragmentLikesListBinding((ConstraintLayout) rootView, btILike, btLikedMe, btPhotos,
          binding_dataLoadingIndicator, rvLikes, tvPhrases);
    }
    // getResourceName turns the stored int id into a readable resource name. If btILike and
    // btLikedMe exist but btPhotos does not, btPhotos is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
