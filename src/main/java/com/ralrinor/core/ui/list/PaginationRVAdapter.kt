/*
 * Adds a paging adapter that shows a loading row at the end of the list by appending a null
 * placeholder item. While isLoadingAdded is set, the last position reports the LOADING view type,
 * gets a ProgressViewHolder and spans two grid columns; every other position uses the inherited
 * data holder. Calls pair up as showLoading, then hideLoading.
 */
package com.ralrinor.core.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ralrinor.databinding.ListItemLoadingBinding

open class PaginationRVAdapter<DATA>(
    holderClass: Class<*>
) : SingleHolderRVAdapter<DATA>(holderClass) {

    /**
     * True while the trailing null is in dataList; getItemViewType and isLoadingItem both depend
     * on it.
     */
    private var isLoadingAdded = false

    open fun showLoading() {
        isLoadingAdded = true
        @Suppress("UNCHECKED_CAST")
        dataList.add(null as DATA)
        notifyItemInserted(dataList.size - 1)
    }

    open fun hideLoading() {
        if (!isLoadingAdded) {
            return
        }
        isLoadingAdded = false
        // Removes the last item, so nothing may be appended after showLoading until this runs.
        removeAt(dataList.size - 1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The span lookup is installed only here, so the layout manager must be set before the
        // adapter is attached.
        setupLayoutManagerFromLoading(recyclerView.layoutManager)
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 items plus the placeholder, size is 11 and only position 10 is LOADING.
        val viewType = if (position == dataList.size - 1 && isLoadingAdded) {
            HolderType.LOADING
        } else {
            HolderType.DATA_ITEM
        }
        return viewType.type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRVHolder<DATA, ViewBinding> {

        return when (viewType) {
            HolderType.LOADING.type -> createLoadingViewHolder(parent)
            HolderType.DATA_ITEM.type -> super.onCreateViewHolder(parent, viewType)
            else -> throw RuntimeException("Can not find viewType: $viewType")
        }
    }

    // In a grid, the loading item spans two columns
    private fun setupLayoutManagerFromLoading(
        layoutManager: RecyclerView.LayoutManager?
    ) {
        if (layoutManager is GridLayoutManager) {

            val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = when {
                    // With a span count of 2, the loading row fills the whole grid row.
                    isLoadingItem(position) -> 2
                    else -> 1
                }
            }

            layoutManager.spanSizeLookup = spanSizeLookup
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createLoadingViewHolder(parent: ViewGroup): BaseRVHolder<DATA, ViewBinding> =
        ListItemLoadingBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .root
            .let { ProgressViewHolder(it) as BaseRVHolder<DATA, ViewBinding> }

    private fun isLoadingItem(position: Int) = position == dataList.size - 1 && isLoadingAdded

}
