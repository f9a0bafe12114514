/*
 * Replaces a spinner's item-selected listener with one that passes the selected row's text to a
 * callback.
 */
package com.ralrinor.extension

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView

fun Spinner.listenItemSelected(callback: (selectedItem: String) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Text is read only when the row view is an AppCompatTextView; otherwise it is null,
            // and toString hands the callback the string "null".
            val selectedText = (view as? AppCompatTextView)?.text

            try {
                // Exceptions thrown by the callback are swallowed.
                callback(selectedText.toString())
            } catch (e: Exception) {


            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
