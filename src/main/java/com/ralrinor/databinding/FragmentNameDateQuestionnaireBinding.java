/*
 * Connects the fragment_name_date_questionnaire layout to typed references for name inputs, a date
 * picker, labels, separators, images and a nested progress-button binding. inflate builds the
 * tree, attaches it only on request, and passes the root to bind. bind resolves twelve children in
 * a fixed order. The first child that can't be found ends the search with a NullPointerException
 * naming its id. The constructor stores every result in final fields, so each field stays non-null
 * and tied to one view tree.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.DatePickerView;

public final class FragmentNameDateQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DatePickerView, so the view under R.id.datePicker must be that class or a subclass.
   */
  @NonNull
  public final DatePickerView datePicker;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  /**
   * Nested binding for the included progress-button layout. Its children are reached through this
   * field, not through direct lookups on the root.
   */
  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as ImageView, so the view with this id must be an image view whatever its id
   * suggests.
   */
  @NonNull
  public final ImageView textView27;

  @NonNull
  public final TextView tvDateBirth;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvTitleNameDate;

  /**
   * Both separators are plain Views: only their presence by id is checked, not their class.
   */
  @NonNull
  public final View vNameSeparator;

  @NonNull
  public final View vSeparator;

  private FragmentNameDateQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePickerView datePicker, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull IncludeProgressButtonBinding include,
      @NonNull ImageView ivLogo, @NonNull ImageView textView27, @NonNull TextView tvDateBirth,
      @NonNull TextView tvFirstName, @NonNull TextView tvLastName, @NonNull TextView tvTitleNameDate,
      @NonNull View vNameSeparator, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.include = include;
    this.ivLogo = ivLogo;
    this.textView27 = textView27;
    this.tvDateBirth = tvDateBirth;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvTitleNameDate = tvTitleNameDate;
    this.vNameSeparator = vNameSeparator;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameDateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameDateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The explicit addView attaches the root, and
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_name_date_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameDateQuestionnaireBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this block skips the constructor and falls through to the error path below.
    missingId: {
      id = R.id.datePicker;
      DatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Created only after the null check, because the nested bind resolves its own children
      // beneath this view.
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This lookup returns the found view as an ImageView to match the field type.
      id = R.id.textView27;
      ImageView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.tvDateBirth;
      TextView tvDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBirth == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvTitleNameDate;
      TextView tvTitleNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNameDate == null) {
        break missingId;
      }

      id = R.id.vNameSeparator;
      View vNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vNameSeparator == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type (two EditTexts, four TextViews, two Views), so swapping two of them would still
      // compile but bind the wrong widgets.
      return new FragmentNameDateQuestionnaireBinding((ConstraintLayout) rootView, datePicker,
          etFirstName, etLastName, binding_include, ivLogo, textView27, tvDateBirth, tvFirstName,
          tvLastName, tvTitleNameDate, vNameSeparator, vSeparator);
    }
    // Reports only the first failure. For example, if the include view is absent, etFirstName and
    // etLastName have already been found, the message names include, and the remaining eight
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
