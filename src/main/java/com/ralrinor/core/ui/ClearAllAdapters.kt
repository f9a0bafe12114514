/*
 * Clears the adapters of RecyclerView, ViewPager and Spinner views anywhere in a view tree, so
 * that those views no longer reference their adapters.
 */
package com.ralrinor.core.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

object ClearAllAdapters {

    /**
     * @param view root view; adapters of it and all nested view groups are cleared recursively
     */
    fun clear(view: View?) {
        // A null root does nothing.
        if( view == null) {
             return
        }
        getAllViewGroup(view).forEach { child ->
            when (child) {
                is RecyclerView -> child.adapter = null
                is ViewPager -> child.adapter = null
                is Spinner -> child.adapter = null
            }
        }
    }

    /**
     * Returns v and all nested ViewGroups depth-first, skipping leaf views; for a LinearLayout
     * holding a RecyclerView and a TextView it returns the LinearLayout and the RecyclerView.
     */
    private fun getAllViewGroup(v: View): List<View> {

        if (v !is ViewGroup) return emptyList()

        val result = arrayListOf<View>(v)
        v.children.forEach { child ->
            result.addAll(getAllViewGroup(child))
        }

        return result
    }

}
