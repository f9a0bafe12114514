/*
 * Holds the colour resources that are used in turn for upgrade levels.
 */
package com.ralrinor.utils

import com.ralrinor.R

object Colors {
    val upgradeColors = listOf(
        R.color.blueDisk0,
        R.color.blueDisk1,
        R.color.blueDisk2,
        R.color.blueDisk3,
        R.color.blueDisk4
    )
}
