/*
 * Gives typed, non-null references to the phone number screen: the country code picker, the phone
 * field, a nested button binding, the pager with its tab strip, and two text views. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the seven ids in field
 * order, building the nested binding right after its view is found. The binding is constructed
 * only when every lookup succeeds; otherwise bind throws with the first missing id.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrinor.R;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;

/**
 * Binds fragment_phone_number: the presentation pager with its tab dots, the country code picker
 * and phone field, the SMS countdown and the included next button.
 */
public final class FragmentPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Holds the nested binding built from the view with the include id, not the view itself.
   */
  @NonNull
  public final IncludeProgressButtonBinding include;

  @NonNull
  public final ViewPager presentationPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLeftTimeTonNextSms;

  @NonNull
  public final TextView tvPrivacyTerms;

  /**
   * Private, so only bind creates instances, once every lookup has returned non-null.
   */
  private FragmentPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText etPhoneNumber,
      @NonNull IncludeProgressButtonBinding include, @NonNull ViewPager presentationPager,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLeftTimeTonNextSms,
      @NonNull TextView tvPrivacyTerms) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.etPhoneNumber = etPhoneNumber;
    this.include = include;
    this.presentationPager = presentationPager;
    this.tabLayout = tabLayout;
    this.tvLeftTimeTonNextSms = tvLeftTimeTonNextSms;
    this.tvPrivacyTerms = tvPrivacyTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_phone_number, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but passing attachToParent true with null throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.countryCodePicker;
      // The lookup searches below rootView and casts to CountryCodePicker on assignment. A view of
      // another type under this id throws ClassCastException.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.include;
      // This is the only nested binding here. It is found as a View and bound right after, so a
      // throw from that bind stops the checks before presentationPager.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeProgressButtonBinding binding_include = IncludeProgressButtonBinding.bind(include);

      id = R.id.presentationPager;
      ViewPager presentationPager = ViewBindings.findChildViewById(rootView, id);
      if (presentationPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Found independently of presentationPager. Nothing in bind links the tab strip to the
      // pager.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLeftTimeTonNextSms;
      TextView tvLeftTimeTonNextSms = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeTonNextSms == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTerms;
      TextView tvPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPhoneNumberBinding((ConstraintLayout) rootView, countryCodePicker,
          etPhoneNumber, binding_include, presentationPager, tabLayout, tvLeftTimeTonNextSms,
          tvPrivacyTerms);
    }
    // For example, if countryCodePicker and etPhoneNumber exist but include is absent, id is
    // R.id.include. The message names include, and the nested bind is never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
