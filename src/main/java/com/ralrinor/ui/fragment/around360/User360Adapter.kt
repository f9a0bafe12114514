/*
 * Shows a paginated list of User360 items in a RecyclerView, with a click callback, a long-press
 * selection mode and a timer that refreshes rows holding several photos. A long press stores
 * selectedItemPosition, turns on isSelectedMode and rebinds everything. Binding then highlights
 * only that row, or every row when selection mode is off. removeSelectedItem depends on a position
 * stored by an earlier long press.
 */
package com.ralrinor.ui.fragment.around360

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.PaginationRVAdapter
import com.ralrinor.model.User360
import com.ralrinor.ui.customview.circlemenu.CircleMenuInterface
import com.ralrinor.utils.UITimer

class User360Adapter :
    PaginationRVAdapter<User360>(Users360Holder::class.java),
    CircleMenuInterface<User360> {

    /**
     * Passed to the timer as both the first delay and the repeat period.
     */
    private val PHOTO_CHANGE_TIME = 5000L

    private var clickCallback: ((User360, View) -> Unit)? = null
    public override var showMenu: ((User360, View, position: Int) -> Unit)? = null
    public override var isEnableSelectedMode: Boolean = true
    public override var isSelectedMode: Boolean = false

    private val timer = UITimer()

    // Periodically rebinds items with several photos so their holders can switch photo.
    fun startSlideTimer() {
        timer.schedule(PHOTO_CHANGE_TIME, PHOTO_CHANGE_TIME) {
            data.forEachIndexed { index, user360 ->
                if ((user360.photos?.size ?: 1) > 1) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun stopSlideTimer() {
        timer.cancel()
    }

    public override fun disableMenuMode() {
        isSelectedMode = false
        notifyChangedNotSelected()
    }

    private fun notifyChangedNotSelected() {
        for (index in data.indices) {
            try {
                notifyItemChanged(index)
            } catch (e: Exception) {
            }
        }
    }

    fun setOnClickListener(clickCallback: (User360, View) -> Unit) {
        this.clickCallback = clickCallback
    }

    fun removeSelectedItem() {
        dataList.removeAt(selectedItemPosition)
        notifyItemRemoved(selectedItemPosition)
        // Rebinds every row because the listeners hold the position captured at bind time, which
        // is stale after a removal.
        notifyChangedNotSelected()
    }

    override fun onBindViewHolder(holder: BaseRVHolder<User360, ViewBinding>, position: Int) {
        val data = dataList[position]
        holder.dataItem = data
        if (data != null) holder.bindData(data)

        initListeners(holder, position)

        holder.onItemSelected(position == selectedItemPosition)
        // When not in selection mode, every row is drawn as selected.
        if (!isSelectedMode) holder.onItemSelected(true)
    }

    private fun initListeners(holder: BaseRVHolder<User360, ViewBinding>, position: Int) {
        holder.itemView.setOnClickListener {
            holder.dataItem?.let { item -> clickCallback?.invoke(item, it) }
        }
        if (!isEnableSelectedMode) return

        holder.itemView.setOnLongClickListener { view ->
            holder.dataItem?.let {
                showMenu?.invoke(it, view, position)
            }
            selectedItemPosition = position
            isSelectedMode = true
            notifyDataSetChanged()
            // Returning false tells Android the long click was not consumed.
            return@setOnLongClickListener false
        }
    }
}
