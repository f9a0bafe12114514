/*
 * Stands in for ExpansionHeader (com.github.florent37.expansionpanel), which no registry serves:
 * a container for a header row; a tap on it expands or collapses the first ExpansionLayout that
 * follows it in the same parent.
 */
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class ExpansionHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setOnClickListener {
            val parent = parent as? ViewGroup ?: return@setOnClickListener
            (parent.indexOfChild(this) + 1 until parent.childCount)
                .map { parent.getChildAt(it) }
                .filterIsInstance<ExpansionLayout>()
                .firstOrNull()?.toggle()
        }
    }
}
