/*
 * Lets CircleMenuView install its show callback, set selection flags and end menu mode on a host.
 */
package com.ralrinor.ui.customview.circlemenu

import android.view.View

interface CircleMenuInterface<DATA> {
    var showMenu: ((data: DATA, targetView: View, menuRawX: Int) -> Unit)?
    var isEnableSelectedMode: Boolean
    var isSelectedMode : Boolean
    fun disableMenuMode()
}
