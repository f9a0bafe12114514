/*
 * Stands in for ExpansionLayout (com.github.florent37.expansionpanel), which no registry serves:
 * a container that starts collapsed and is expanded or collapsed by the ExpansionHeader above it.
 */
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpansionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val isExpanded: Boolean
        get() = visibility == VISIBLE

    init {
        visibility = GONE
    }

    fun toggle() {
        visibility = if (isExpanded) GONE else VISIBLE
    }
}
