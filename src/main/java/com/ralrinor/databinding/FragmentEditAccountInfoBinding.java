/*
 * Wraps an inflated fragment_edit_account_info layout in one object holding typed, non-null
 * references to its thirteen required child views, among them an ExpansionLayout, a RangeSeekBar,
 * six QuestionnaireSectionView sections and a TitleView. inflate builds the tree from that layout
 * and passes its root to bind. bind resolves the ids in field order and returns a binding only
 * when all are found; otherwise it throws naming the first absent one. The binding holds only
 * these final references and never looks views up again.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;
import com.ralrinor.ui.customview.TitleView;
import com.ralrinor.ui.fragment.menu.account.edit.QuestionnaireSectionView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.jaygoo.widget.RangeSeekBar;

public final class FragmentEditAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpansionLayout expansionLayoutHeight;

  @NonNull
  public final ImageView ivIndicatorHeight;

  @NonNull
  public final LinearLayout llWhereFrom;

  @NonNull
  public final RangeSeekBar sbHeight;

  /**
   * The six section fields share one type and differ only by id, so swapping two ids in the layout
   * would bind silently to the wrong sections.
   */
  @NonNull
  public final QuestionnaireSectionView sectionCareer;

  @NonNull
  public final QuestionnaireSectionView sectionEducation;

  @NonNull
  public final QuestionnaireSectionView sectionRelationshipStatus;

  @NonNull
  public final QuestionnaireSectionView sectionReligion;

  @NonNull
  public final QuestionnaireSectionView sectionSeeking;

  @NonNull
  public final QuestionnaireSectionView sectionYouAre;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWhereFrom;

  /**
   * Only bind calls this, after all thirteen lookups succeed, so every field is non-null.
   */
  private FragmentEditAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpansionLayout expansionLayoutHeight, @NonNull ImageView ivIndicatorHeight,
      @NonNull LinearLayout llWhereFrom, @NonNull RangeSeekBar sbHeight,
      @NonNull QuestionnaireSectionView sectionCareer,
      @NonNull QuestionnaireSectionView sectionEducation,
      @NonNull QuestionnaireSectionView sectionRelationshipStatus,
      @NonNull QuestionnaireSectionView sectionReligion,
      @NonNull QuestionnaireSectionView sectionSeeking,
      @NonNull QuestionnaireSectionView sectionYouAre, @NonNull TitleView titleView,
      @NonNull TextView tvHeight, @NonNull TextView tvWhereFrom) {
    this.rootView = rootView;
    this.expansionLayoutHeight = expansionLayoutHeight;
    this.ivIndicatorHeight = ivIndicatorHeight;
    this.llWhereFrom = llWhereFrom;
    this.sbHeight = sbHeight;
    this.sectionCareer = sectionCareer;
    this.sectionEducation = sectionEducation;
    this.sectionRelationshipStatus = sectionRelationshipStatus;
    this.sectionReligion = sectionReligion;
    this.sectionSeeking = sectionSeeking;
    this.sectionYouAre = sectionYouAre;
    this.titleView = titleView;
    this.tvHeight = tvHeight;
    this.tvWhereFrom = tvWhereFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; calling it again yields the same object.
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, and the layout
    // root is the tree bind searches.
    View root = inflater.inflate(R.layout.fragment_edit_account_info, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.expansionLayoutHeight;
      // A null result breaks out with id still set. A view found under this id but of another
      // class throws ClassCastException on the assignment instead.
      ExpansionLayout expansionLayoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayoutHeight == null) {
        break missingId;
      }

      id = R.id.ivIndicatorHeight;
      ImageView ivIndicatorHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorHeight == null) {
        break missingId;
      }

      id = R.id.llWhereFrom;
      LinearLayout llWhereFrom = ViewBindings.findChildViewById(rootView, id);
      if (llWhereFrom == null) {
        break missingId;
      }

      id = R.id.sbHeight;
      RangeSeekBar sbHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbHeight == null) {
        break missingId;
      }

      id = R.id.sectionCareer;
      QuestionnaireSectionView sectionCareer = ViewBindings.findChildViewById(rootView, id);
      if (sectionCareer == null) {
        break missingId;
      }

      id = R.id.sectionEducation;
      QuestionnaireSectionView sectionEducation = ViewBindings.findChildViewById(rootView, id);
      if (sectionEducation == null) {
        break missingId;
      }

      id = R.id.sectionRelationshipStatus;
      QuestionnaireSectionView sectionRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (sectionRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.sectionReligion;
      QuestionnaireSectionView sectionReligion = ViewBindings.findChildViewById(rootView, id);
      if (sectionReligion == null) {
        break missingId;
      }

      id = R.id.sectionSeeking;
      QuestionnaireSectionView sectionSeeking = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeeking == null) {
        break missingId;
      }

      id = R.id.sectionYouAre;
      QuestionnaireSectionView sectionYouAre = ViewBindings.findChildViewById(rootView, id);
      if (sectionYouAre == null) {
        break missingId;
      }

      // titleView is checked after the six sections, so if a section and the title are both absent
      // only the section is reported.
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWhereFrom;
      TextView tvWhereFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereFrom == null) {
        break missingId;
      }

      // The root cast runs only here, after every child is found, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentEditAccountInfoBinding((ConstraintLayout) rootView, expansionLayoutHeight,
          ivIndicatorHeight, llWhereFrom, sbHeight, sectionCareer, sectionEducation,
          sectionRelationshipStatus, sectionReligion, sectionSeeking, sectionYouAre, titleView,
          tvHeight, tvWhereFrom);
    }
    // getResourceName gives the full "package:type/entry" form. A missing height seek bar reports
    // "com.ralrinor:id/sbHeight".
    String missingId = rootView.getResources().getResourceName(id);
    // With only tvWhereFrom absent, every earlier lookup succeeds and the message ends in
    // "com.ralrinor:id/tvWhereFrom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
