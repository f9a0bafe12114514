/*
 * Gives typed access to the incoming image row layout: a ConstraintLayout root with an inner
 * ConstraintLayout content view, an avatar, a message image and a text view. Both inflate
 * overloads funnel into bind. bind resolves the four children by id and only then constructs the
 * binding, so callers never receive a partly bound object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ListItemMessageInputImageBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the view passed to bind and is distinct from contentView,
   * which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInputImage;

  @NonNull
  public final TextView tvDataInputImage;

  private ListItemMessageInputImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivInputImage, @NonNull TextView tvDataInputImage) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivAvatar = ivAvatar;
    this.ivInputImage = ivInputImage;
    this.tvDataInputImage = tvDataInputImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageInputImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageInputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment happens through
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.list_item_message_input_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageInputImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that view's id. If ivInputImage is missing,
    // contentView and ivAvatar were already found but are discarded, and the exception names
    // ivInputImage.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivInputImage;
      ImageView ivInputImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInputImage == null) {
        break missingId;
      }

      id = R.id.tvDataInputImage;
      TextView tvDataInputImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInputImage == null) {
        break missingId;
      }

      return new ListItemMessageInputImageBinding((ConstraintLayout) rootView, contentView, ivAvatar,
          ivInputImage, tvDataInputImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
