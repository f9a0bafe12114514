/*
 * Builds argument-free NavDirections for the four actions leaving the account screen. The
 * edit-photo and category screens need a Bundle, so the fragment navigates to those by id
 * directly.
 */
package com.ralrinor.ui.fragment.menu.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrinor.R

/**
 * The constructor is private, so these builders are reached only through the companion.
 */
class AccountFragmentDirections private constructor() {
  companion object {
    public fun toEditAccountInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_editAccountInfoFragment)

    public fun toEditPhotoFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_editPhotoFragment)

    public fun toAboutMeFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_aboutMeFragment)

    public fun toCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_categoryFragment)
  }
}
