/*
 * Scroll and entry-animation helpers for a RecyclerView.
 */
package com.ralrinor.extension

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.ralrinor.R

/**
 * Jumps without animation to the last item, unlike scrollToTop which smooth-scrolls; with no
 * adapter nothing happens.
 */
fun RecyclerView.scrollToBottom() {
    adapter?.let {
        this@scrollToBottom.scrollToPosition(it.itemCount - 1)
    }
}

fun RecyclerView.scrollToTop() = smoothScrollToPosition(0)

fun RecyclerView.showAnimation() {
    // Only assigns the layout animation; it is not started here.
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
}
