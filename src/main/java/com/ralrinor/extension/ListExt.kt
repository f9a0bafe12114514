/*
 * Treats lists as equal when each contains all of the other's elements, ignoring order and
 * repeats, so [1, 1, 2] equals [2, 1]; a null argument counts as equal.
 */
package com.ralrinor.extension

fun <T> List<T>.equalsList(list: List<T>?): Boolean {
    if (list == null) return true

    return containsAll(list) && list.containsAll(this)
}
