package com.ralrinor.menu

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Taps the view with this id in the fragment's view. */
fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

/** The row at position, once the list has laid it out. */
fun RecyclerView.row(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

/** Taps a button of the dialog shown last; the tap reaches the dialog as a message, after the next frame. */
fun tapDialog(which: Int) {
    val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
    dialog.getButton(which).performClick()
    repeat(500) { if (dialog.isShowing) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
}
