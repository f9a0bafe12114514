/*
 * A RecyclerView adapter with one row type: each holder is built by reflection from holderClass,
 * whose ItemLayoutId annotation names the layout to inflate. Rows live in dataList, and every
 * mutator changes that list and then sends a matching notify call. Holders get a reference to this
 * adapter and to the selection listener when they are created. One row can be marked selected
 * through selectedItemPosition, which onBindViewHolder reports to each holder only while
 * isEnableMarkSelectedItem is true.
 */
package com.ralrinor.core.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

@Suppress("UNCHECKED_CAST")
open class SingleHolderRVAdapter<DATA>(private val holderClass: Class<*>) :
    RecyclerView.Adapter<BaseRVHolder<DATA, ViewBinding>>() {

    /**
     * -1 means no selection; getSelected also returns null when the stored position is past the
     * end of the list.
     */
    var selectedItemPosition = -1
    var anyDataMap: MutableMap<String, Any?> = LinkedHashMap()

    var selectedListener: ItemSelectedListener<DATA>? = null
    private var longClickListener: ((View, data: DATA, position: Int) -> Unit)? = null

    var isEnableMarkSelectedItem = false
    var isEnableLongClickItem = false

    fun setOnItemSelectedListener(selectedListener: ItemSelectedListener<DATA>) {
        this.selectedListener = selectedListener
    }

    fun setOnLongClickListener(longClickListener: ((View, data: DATA, position: Int) -> Unit)) {
        this.longClickListener = longClickListener
    }

    protected val dataList: MutableList<DATA> = ArrayList()
    open fun addData(data: DATA) {
        dataList.add(data)
        notifyDataSetChanged()
    }

    open fun addAll(data: List<DATA>?) {
        // Null or empty input returns early, so in addWithClear an empty list does not clear the
        // existing rows.
        if (data.isNullOrEmpty()) return
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    open fun addWithClear(data: List<DATA>?) {
        if (data.isNullOrEmpty()) return
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    open fun addAsSelected(data: DATA) {
        dataList.add(data)
        // indexOf finds the first equal element, so adding a that equals an earlier item in [a, b]
        // selects position 0, not 2.
        selectedItemPosition = dataList.indexOf(data)
        notifyDataSetChanged()
    }

    open fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns a copy with null items dropped, so [a, null, b] gives [a, b] and indices may not
     * match adapter positions.
     */
    open val data: ArrayList<DATA> get() = ArrayList(dataList.filterNotNull())

    open fun getSelected(): DATA? {
        return if (selectedItemPosition == -1 || selectedItemPosition >= dataList.size) null
        else dataList[selectedItemPosition]
    }

    open fun removeAt(position: Int) {
        if (position < 0 || position >= dataList.size) return
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // Later rows shift up, so every row is rebound.
        notifyChangedNotSelected()
    }

    open fun updateItem(index: Int) {
        // Passing Unit as a payload marks this as a partial change rather than a full item
        // replacement.
        notifyItemChanged(index, Unit)
    }

    open fun moveItemToTop(index: Int) {
        try {
            // Rotates the leading items so the one at index ends up first
            for (i in 0 until index) {
                Collections.swap(dataList, index, i)
            }
            notifyItemMoved(index, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun addDataToTop(data: DATA) {
        dataList.add(0, data)
        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder<DATA, ViewBinding> {
        try {
            val layoutId = holderClass.getAnnotation(ItemLayoutId::class.java)
                ?: throw RuntimeException("Can not find ItemLayoutId annotation in class ${holderClass.simpleName}")
            val v = LayoutInflater.from(parent.context).inflate(layoutId.id, parent, false)

            // The holder class must expose a constructor taking the item view
            val holder = holderClass.getConstructor(View::class.java).newInstance(v)
                    as BaseRVHolder<DATA, ViewBinding>
            // The listener is copied at creation time, so holders created before a later
            // setOnItemSelectedListener call keep the old one.
            holder.itemSelectedListener = selectedListener
            holder.adapter = this

            return holder
        } catch (e: Exception) {
            // Any missing annotation, missing View constructor, or inflation failure reaches the
            // caller wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder<DATA, ViewBinding>, position: Int) {
        val data = dataList[position]
        holder.dataItem = data

        if (isEnableMarkSelectedItem) holder.onItemSelected(position == selectedItemPosition)

        if (isEnableLongClickItem) {
            // adapterPosition is read when the click happens, so it reflects moves made after
            // binding; returning true consumes the long click.
            holder.itemView.setOnLongClickListener { view ->
                if (data != null)
                    longClickListener?.invoke(view, data, holder.adapterPosition)
                true
            }
        }

        // Null items are not bound, and the holder's dataItem is left null.
        if (data != null) holder.bindData(data)
    }

    override fun getItemCount(): Int = dataList.size

    private fun notifyChangedNotSelected() {
        // Each row gets a Unit payload change, and any exception from a single notify is ignored
        // so the loop goes on.
        for (i in 0 until dataList.size) {
            try {
                notifyItemChanged(i, Unit)
            } catch (e: Exception) {
            }
        }
    }
}
