/*
 * Feeds a spinner a title row placed ahead of the given strings, all drawn with list_item_text.
 * The count and the item lookup are both shifted by one so the title sits at position 0. The
 * dropdown hides the title row.
 */
package com.ralrinor.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ralrinor.R
import com.ralrinor.extension.setTextSizeSp

class TitleSpinnerAdapter(
    val title: String,
    context: Context,
    list: List<String>
) : ArrayAdapter<String>(
    context, R.layout.list_item_text, list
) {

    // Position 0 holds the title; list items are shifted by one.
    override fun getCount(): Int {
        return super.getCount() + 1
    }

    override fun getItem(position: Int): String? {
        if (position == 0) {
            return title
        }
        // Position 1 maps to list index 0, so items [a, b] appear as title, a, b.
        return super.getItem(position - 1)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = super.getDropDownView(position, convertView, parent)
        // Both branches set size and clickability because convertView may be a recycled row from
        // the other case.
        if (position == 0) {
            (view as? TextView)?.setTextSizeSp(0f)
            view.isClickable = true
        } else {
            (view as? TextView)?.setTextSizeSp(18f)
            view.isClickable = false
        }
        return view
    }
}
