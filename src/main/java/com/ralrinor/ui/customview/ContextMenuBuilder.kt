package com.ralrinor.ui.customview

import android.view.View
import android.widget.PopupMenu

/**
 * A popup menu anchored to a view; each item runs its action when chosen.
 */
class ContextMenuBuilder(private val anchor: View) {

    private val menuItems = mutableListOf<Pair<String, () -> Unit>>()

    fun addMenuItem(title: String, action: () -> Unit): ContextMenuBuilder {
        menuItems.add(title to action)
        return this
    }

    fun create(): PopupMenu = PopupMenu(anchor.context, anchor).apply {
        // The item id is its index, which leads back to its action.
        menuItems.forEachIndexed { index, (title, _) ->
            menu.add(0, index, index, title)
        }
        setOnMenuItemClickListener { item ->
            menuItems[item.itemId].second.invoke()
            true
        }
    }
}
