/*
 * Adapts a no-argument lambda into a click listener or an ItemSelectedListener, each ignoring its
 * arguments and simply invoking the lambda.
 */
package com.ralrinor.extension

import android.view.View
import com.ralrinor.core.ui.list.ItemSelectedListener

fun (() -> Unit).toOnClickListener() = View.OnClickListener { this() }

fun <DATA> (() -> Unit).toItemSelected() = object : ItemSelectedListener<DATA> {
    override fun onItemSelected(data: DATA, view: View) = this@toItemSelected.invoke()
}
