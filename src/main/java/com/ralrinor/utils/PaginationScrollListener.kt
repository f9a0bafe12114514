/*
 * Triggers loading of the next page as a RecyclerView scrolls toward its end. On each scroll it
 * reads the visible and total item counts from the given layout manager and passes the first
 * visible position to an optional hook. It calls loadMoreItems only when subclasses report that
 * they are neither loading nor on the last page.
 */
package com.ralrinor.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for track and help pagination. Constructor with one parameter: layoutManager for RecyclerView.
 */
abstract class PaginationScrollListener(private val layoutManager: RecyclerView.LayoutManager?) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager?.childCount ?: 0
        val totalItemCount = layoutManager?.itemCount ?: 0
        var firstVisibleItemPosition = 0

        if (layoutManager is LinearLayoutManager) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        } else if (layoutManager is GridLayoutManager) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        }

        try {
            firstVisibleItemPosition(firstVisibleItemPosition)
        } catch (e: Exception) {
            // errors from the override are ignored
        }

        if (!isLoading() && !isLastPage()) {
            // Fires once the visible window reaches the last item: 10 visible from position 40
            // with 50 total gives 50 >= 50. A position of -1, meaning no item is visible, is
            // excluded.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    open fun firstVisibleItemPosition(position: Int) {
        // override if need it
    }
}
