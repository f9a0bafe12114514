/*
 * View type ids: LOADING is 0, DATA_ITEM is 1.
 */
package com.ralrinor.core.ui.list

enum class HolderType(val type: Int) {
    DATA_ITEM(1), LOADING(0)
}
