/*
 * Receives the clicked item's data and the view that was clicked.
 */
package com.ralrinor.core.ui.list

import android.view.View

interface ItemSelectedListener<D> {
    fun onItemSelected(data: D, view: View)
}
