/*
 * Gives typed access to the outgoing image row layout, whose ConstraintLayout root holds a content
 * view, the sent image, a status icon, a progress bar and a date text. inflate creates the layout,
 * and bind locates all five children by id in a fixed order, stopping at the first one that is
 * absent. Only a complete set reaches the private constructor. The fields are final, so one
 * binding stays tied to one inflated row.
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

public final class ListItemMessageOutputImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivOutputImage;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDate;

  private ListItemMessageOutputImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivOutputImage,
      @NonNull ImageView ivStatus, @NonNull ProgressBar pbProgress, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivOutputImage = ivOutputImage;
    this.ivStatus = ivStatus;
    this.pbProgress = pbProgress;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageOutputImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageOutputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the row root rather than the parent goes to bind. When
    // attachToParent is true the row is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_message_output_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageOutputImageBinding bind(@NonNull View rootView) {
    int id;
    // With five lookups, a missing pbProgress exits after the first three succeed. id then holds
    // pbProgress's id, and the exception carries its resource name.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivOutputImage;
      ImageView ivOutputImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputImage == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ListItemMessageOutputImageBinding((ConstraintLayout) rootView, contentView,
          ivOutputImage, ivStatus, pbProgress, tvDate);
    }
    // This point is reached only through a break, so id always refers to a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
