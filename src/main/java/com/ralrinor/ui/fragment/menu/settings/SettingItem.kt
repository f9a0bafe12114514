/*
 * Plain holder for one settings row: a title, an optional styled subtitle and action, plus arrow
 * and divider visibility flags.
 */
package com.ralrinor.ui.fragment.menu.settings

import android.text.SpannableStringBuilder

class SettingItem(
    val title: String,
    var subTitle: SpannableStringBuilder? = null,
    val action: String? = null,
    val isHideArrow: Boolean = false,
    val isDividerVisible: Boolean = true
)
