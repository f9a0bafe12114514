/*
 * Gives typed access to the preferred program card layout, whose CardView root holds three images
 * and a title text. bind treats the root itself as contentCard and looks up only the four children
 * by id, so the binding exists only when every child is present. inflate creates the layout and
 * passes its root through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemPreferredProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. It is exposed as a public field, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final ImageView ivCrow;

  @NonNull
  public final ImageView ivGlasses;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvTitle;

  private ListItemPreferredProgramBinding(@NonNull CardView rootView,
      @NonNull CardView contentCard, @NonNull ImageView ivCrow, @NonNull ImageView ivGlasses,
      @NonNull ImageView ivUser, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.ivCrow = ivCrow;
    this.ivGlasses = ivGlasses;
    this.ivUser = ivUser;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreferredProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreferredProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the card itself is returned to bind. With attachToParent
    // true the card is attached by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_preferred_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreferredProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentCard needs no lookup because the root is cast directly. A root that is not a
      // CardView throws ClassCastException before any child is searched.
      final CardView contentCard = (CardView) rootView;
      // If ivUser is missing, ivCrow and ivGlasses are found first; then the block exits and the
      // exception names ivUser.
      id = R.id.ivCrow;
      ImageView ivCrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCrow == null) {
        break missingId;
      }

      id = R.id.ivGlasses;
      ImageView ivGlasses = ViewBindings.findChildViewById(rootView, id);
      if (ivGlasses == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemPreferredProgramBinding((CardView) rootView, contentCard, ivCrow, ivGlasses,
          ivUser, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
