package com.ralrinor.utils.search

import com.ralrinor.core.ui.list.SingleHolderRVAdapter

/**
 * Filters the rows of an adapter by search text. The full list is kept in a cache, fed through
 * addToCache, and the adapter shows the matching part of it.
 */
class SearchUtils<T>(private val adapter: SingleHolderRVAdapter<T>) {

    private val cache: MutableList<T> = mutableListOf()

    var currentSearchText: String = ""
        private set

    fun addToCache(list: List<T>?) {
        list?.let { cache.addAll(it) }
    }

    fun clearCache() {
        cache.clear()
    }

    /**
     * Empty text shows the whole cache again. Otherwise only the rows passing filter are shown,
     * ordered by sort (rows whose key is null first).
     */
    fun <R : Comparable<R>> search(text: String, filter: (T) -> Boolean, sort: (T) -> R?) {
        currentSearchText = text
        val rows = if (text.isEmpty()) cache else cache.filter(filter).sortedBy(sort)
        adapter.clear()
        adapter.addAll(rows)
    }
}
