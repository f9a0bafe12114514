/*
 * Defines a RecyclerView holder base that creates its view binding and handles item clicks. A
 * click notifies the listener with the bound data, marks the clicked position in the adapter when
 * marking is enabled, and then calls onItemClicked.
 */
package com.ralrinor.core.ui.list

import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRVHolder<DATA, BINDING : ViewBinding>(
    open val containerView: View,
) : RecyclerView.ViewHolder(containerView), View.OnClickListener {

    var dataItem: DATA? = null
    /**
     * Built during base construction by calling the abstract initBinding, so an override runs
     * before subclass properties are initialized.
     */
    @Suppress("UNCHECKED_CAST")
    private var _binding: BINDING? = initBinding(itemView) as BINDING
    protected val binding: BINDING get() = _binding!!
    var itemSelectedListener: ItemSelectedListener<DATA>? = null
    var adapter: SingleHolderRVAdapter<DATA>? = null

    val resources: Resources get() = itemView.context.resources

    init {
        itemView.setOnClickListener(this)
    }

    abstract fun initBinding(v: View): ViewBinding

    abstract fun bindData(dataItem: DATA)

    /**
     * Returns early at NO_POSITION, which also skips onItemClicked; otherwise the whole list is
     * redrawn to move the selection mark.
     */
    override fun onClick(v: View) {
        dataItem?.let { itemSelectedListener?.onItemSelected(it, v) }
        adapter?.let {
            if (it.isEnableMarkSelectedItem) {
                if (adapterPosition == RecyclerView.NO_POSITION) return
                it.selectedItemPosition = adapterPosition
                it.notifyDataSetChanged()
            }
        }
        onItemClicked()
    }

    open fun onItemClicked() {}

    open fun onItemSelected(isSelected: Boolean) {}

}
