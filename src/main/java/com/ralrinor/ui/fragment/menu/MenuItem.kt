/*
 * Data for one menu row: icon resource, title, and separator visibility, which is shown by
 * default.
 */
package com.ralrinor.ui.fragment.menu

class MenuItem(
        val resIcon: Int,
        val title: String,
        val isDividerVisible: Boolean = true
)
