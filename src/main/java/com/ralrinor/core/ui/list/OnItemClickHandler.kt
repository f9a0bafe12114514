/*
 * Passes selections on to onItemClicked only while isClickable is true.
 */
package com.ralrinor.core.ui.list

import android.view.View

abstract class OnItemClickHandler<T> : ItemSelectedListener<T> {

    var isClickable: Boolean = true

    override fun onItemSelected(data: T, view: View) {
        if (isClickable) {
            onItemClicked(data, view)
        }
    }

    abstract fun onItemClicked(data: T, view: View)
}
