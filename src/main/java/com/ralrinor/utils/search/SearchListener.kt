package com.ralrinor.utils.search

/**
 * A list screen that can be filtered by the text typed in the search box.
 */
interface SearchListener {
    fun search(text: String)
}
