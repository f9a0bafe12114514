/*
 * Keeps a set of selected items, matched by equals, alongside the adapter's data. isSelected
 * checks the item at a position against the set. Only setSelectedData redraws; clearSelected,
 * addToSelected and removeFromSelected leave refreshing to the caller.
 */
package com.ralrinor.core.ui.list

class MultiSelectHolderRVAdapter<DATA>(
    holderClass: Class<*>
) : SingleHolderRVAdapter<DATA>(holderClass) {

    private var type: DATA? = null

    private val selectedDataList = mutableSetOf<DATA>()

    fun isSelected(position: Int): Boolean {
        val data = this.data[position]
        return selectedDataList.contains(data)
    }

    fun clearSelected() {
        selectedDataList.clear()
    }

    fun selectedData() = selectedDataList.toList().filterNotNull()

    fun addToSelected(data: DATA?) {
        data ?: return
        selectedDataList.add(data)
    }

    fun removeFromSelected(data: DATA?) {
        data ?: return
        selectedDataList.remove(data)
    }

    /**
     * A null list leaves the current selection unchanged.
     */
    fun setSelectedData(data: List<DATA>?) {
        data ?: return
        selectedDataList.clear()
        selectedDataList.addAll(data)
        notifyDataSetChanged()
    }

}
