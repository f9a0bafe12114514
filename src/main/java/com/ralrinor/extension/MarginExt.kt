package com.ralrinor.extension

import android.view.View
import android.view.ViewGroup

/**
 * The margins are given in dp. They apply only to views whose layout params have margins.
 */
fun View.setStartMargin(dp: Int) = updateMargins { marginStart = dp.getDp() }

fun View.setEndMargin(dp: Int) = updateMargins { marginEnd = dp.getDp() }

fun View.setTopMargin(dp: Int) = updateMargins { topMargin = dp.getDp() }

private fun View.updateMargins(update: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.update()
    // Reassigning makes the view lay out again.
    layoutParams = params
}
