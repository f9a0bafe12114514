/*
 * Base bottom-sheet callback that reacts to only two states: dragging calls the subclass hook, and
 * hiding dismisses the dialog fragment passed in.
 */
package com.ralrinor.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetDialogCallback(private val behaviour : BottomSheetDialogFragment): BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) stateDragging()
        // The fragment is dismissed once the sheet is swiped fully hidden, so the dialog does not
        // stay attached with nothing visible.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) behaviour.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    /**
     * Subclasses decide what happens when the user starts dragging the sheet.
     */
    abstract fun stateDragging()
}
