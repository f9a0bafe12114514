/*
 * Receives taps on menu actions: the shown data plus an Action constant from 1 to 3.
 */
package com.ralrinor.ui.customview.circlemenu

interface MenuActionListener<DATA> {
    companion object {
        const val Action1 = 1
        const val Action2 = 2
        const val Action3 = 3
    }
    fun onClick(data: DATA, action: Int)
}
