/*
 * Binds the fragment_upload_profile_photo layout to typed fields under a ConstraintLayout root.
 * The fields are two buttons, a Guideline, two included layouts wrapped in their own bindings, an
 * ImageView, two TextViews and a plain View. Both inflate overloads inflate the layout detached
 * and hand the root to bind, which does every lookup. bind checks nine ids in a fixed order and
 * stops at the first one not found, so an instance exists only when the whole layout is present.
 * Nothing is changed after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class FragmentUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btGallery;

  @NonNull
  public final AppCompatButton btTakePhoto;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is still required like any other child:
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding for the layout included under the id include; its inner views are reached
   * through it, not through this class.
   */
  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final IncludeHeaderRegistrationBinding include2;

  @NonNull
  public final ImageView ivMainProfilePhoto;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so only bind creates instances, and only once every lookup has succeeded.
   */
  private FragmentUploadProfilePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btGallery, @NonNull AppCompatButton btTakePhoto,
      @NonNull Guideline guideline, @NonNull IncludeProgressButtonBinding include,
      @NonNull IncludeHeaderRegistrationBinding include2, @NonNull ImageView ivMainProfilePhoto,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull View view2) {
    this.rootView = rootView;
    this.btGallery = btGallery;
    this.btTakePhoto = btTakePhoto;
    this.guideline = guideline;
    this.include = include;
    this.include2 = include2;
    this.ivMainProfilePhoto = ivMainProfilePhoto;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind gets the layout root; the parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_upload_profile_photo, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadProfilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The first null lookup breaks to the throw; for example, a missing textView10 leaves id at
    // R.id.textView10 after the six earlier views and both includes were already found.
    missingId: {
      id = R.id.btGallery;
      AppCompatButton btGallery = ViewBindings.findChildViewById(rootView, id);
      if (btGallery == null) {
        break missingId;
      }

      id = R.id.btTakePhoto;
      AppCompatButton btTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found, so IncludeProgressButtonBinding.bind
      // may throw for its own missing children before the remaining ids here are checked.
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      IncludeHeaderRegistrationBinding binding_include2 = IncludeHeaderRegistrationBinding.bind(include2);

      id = R.id.ivMainProfilePhoto;
      ImageView ivMainProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMainProfilePhoto == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nine ids resolved; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentUploadProfilePhotoBinding((ConstraintLayout) rootView, btGallery,
          btTakePhoto, guideline, binding_include, binding_include2, ivMainProfilePhoto, textView10,
          textView11, view2);
    }
    // getResourceName turns the recorded id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
