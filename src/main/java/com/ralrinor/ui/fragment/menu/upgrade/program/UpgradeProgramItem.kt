/*
 * Plain holder for a count, period text and price text.
 */
package com.ralrinor.ui.fragment.menu.upgrade.program

class UpgradeProgramItem(
        val count: Int,
        val period: String,
        val price: String
)
