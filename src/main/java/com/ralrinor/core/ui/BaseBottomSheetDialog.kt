/*
 * Base bottom sheet dialog fragment that builds its view from a view binding. Once the dialog is
 * shown, it makes the sheet container transparent, expands it fully and attaches a state callback.
 * Dragging reported to that callback is forwarded to an optional listener set through
 * setDialogDraggingListener.
 */
package com.ralrinor.core.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ralrinor.R
import com.ralrinor.utils.BottomSheetDialogCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog<BINDING : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: BINDING? = null
    protected val binding get() = _binding!!
    /**
     * Stays null until setDialogDraggingListener is called; while null, dragging is ignored.
     */
    internal var stateDragging: (() -> Unit)? = null

    fun setDialogDraggingListener(stateDragging: () -> Unit) {
        this@BaseBottomSheetDialog.stateDragging = stateDragging
    }

    abstract fun initBinding(inflater: LayoutInflater): BINDING

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = initBinding(inflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setup waits for show, when the sheet container view exists inside the dialog.
        dialog.setOnShowListener { di -> setupBottomSheet(di as BottomSheetDialog) }
        return dialog
    }

    @Suppress("DEPRECATION")
    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // The cast throws if the dialog has no view with this id.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
        BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        // Replaces any earlier callback on the behavior; the override only relays dragging to the
        // stored listener.
        behavior.setBottomSheetCallback(object : BottomSheetDialogCallback(this@BaseBottomSheetDialog) {
            override fun stateDragging() {
                this@BaseBottomSheetDialog.stateDragging?.invoke()
            }
        })
    }
}
