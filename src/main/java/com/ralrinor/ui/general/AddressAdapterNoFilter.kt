/*
 * Feeds address suggestions to an auto-complete dropdown and shows each one by its short district
 * name. The filter never narrows anything, so the dropdown shows whatever the caller last added,
 * as BaseLocationFragment does with loaded suggestions.
 */
package com.ralrinor.ui.general

import android.content.Context
import android.location.Address
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.ralrinor.extension.getShortDistrictName

class AddressAdapterNoFilter(val activity: Context, val textViewResourceId: Int) :
    ArrayAdapter<Address>(activity, textViewResourceId) {

    private val emptyFilter = NoFilter()

    override fun getFilter(): Filter {
        return emptyFilter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // Reuses the recycled row when one is passed and otherwise inflates the layout given at
        // construction; text is set only when the row is a TextView, and a missing item leaves the
        // text null.
        return (convertView ?: LayoutInflater.from(context)
            .inflate(textViewResourceId, parent, false)).apply {
            (this as? TextView)?.text = item?.getShortDistrictName()
        }
    }

    // Filter that never narrows the list: every query yields the same results object.
    private class NoFilter : Filter() {

        val filterResults = Filter.FilterResults()

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // AutoCompleteTextView uses this text when a suggestion is chosen; a non-Address value
            // or a null district name becomes an empty string.
            return (resultValue as? Address)?.getShortDistrictName() ?: return ""
        }

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }
}
