/*
 * Adapts a caller-supplied ArrayList of DATA into swipeable cards and also acts as the fling
 * listener of a SwipeFlingAdapterView. The same list backs the ArrayAdapter, so every add or
 * remove goes through it and then calls notifyDataSetChanged. Card exits and the near-empty signal
 * are forwarded to one swipe listener as SwipeType events, while drag progress goes to the
 * subclass through scrollFirstView.
 */
package com.ralrinor.ui.fragment.liker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ralrinor.databinding.ItemLikesBinding
import com.lorentzos.flingswipe.SwipeFlingAdapterView

abstract class BaseSwipeFlingAdapter<DATA>(private val sfLiker: SwipeFlingAdapterView, val list: ArrayList<DATA> = ArrayList()) :
    ArrayAdapter<DATA>(sfLiker.context, -1, list), SwipeFlingAdapterView.onFlingListener {

    private var swipeListener: ((type: SwipeType, data: DATA?) -> Unit)? = null

    fun setSwipeListener(swipeListener: ((type: SwipeType, data: DATA?) -> Unit)) {
        this.swipeListener = swipeListener
    }

    /**
     * A new binding is inflated on every call and convertView is ignored, so views are not
     * recycled; bindView fills each one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ItemLikesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            bindView(this, list[position], position)
        }.root

    /**
     * Called after the top card leaves. On an empty list removeAt(0) throws, and the catch prints
     * the error and leaves the list as it was.
     */
    override fun removeFirstObjectInAdapter() {
        try {
            list.removeAt(0)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftCardExit(dataObject: Any?) {
        // A null dataObject reaches the listener as null.
        swipeListener?.invoke(SwipeType.LEFT, dataObject as? DATA)
    }

    override fun onRightCardExit(dataObject: Any?) {
        swipeListener?.invoke(SwipeType.RIGHT, dataObject as? DATA)
    }

    override fun onAdapterAboutToEmpty(position: Int) {
        // The position is ignored; LOAD_MORE always carries null data, so the listener must fetch
        // more items itself.
        swipeListener?.invoke(SwipeType.LOAD_MORE, null)
    }

    override fun onScroll(scrollProgressPercent: Float) {
        // The selected view may be null, so scrollFirstView must handle a missing card.
        scrollFirstView(sfLiker.selectedView, scrollProgressPercent)
    }

    fun addAll(items: List<DATA>) {
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: DATA) {
        list.add(item)
        notifyDataSetChanged()
    }

    abstract fun bindView(view: ItemLikesBinding, data: DATA, position: Int)

    abstract fun scrollFirstView(firstView: View?, scroll: Float)
}
