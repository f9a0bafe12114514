package com.ralrinor.ui.fragment.menu.upgrade

/**
 * A card of the upgrade screen; the title also tells which program it is.
 */
class PreferredProgramItem(
    val title: String,
    val description: String
)
