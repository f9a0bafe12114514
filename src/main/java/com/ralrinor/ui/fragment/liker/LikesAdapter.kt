/*
 * Shows LikerUser cards in a SwipeFlingAdapterView and, on construction, registers itself as that
 * view's fling listener and adapter. bindView fills each card and reports the top card through the
 * showing callback. Drag progress is passed to the swipe change listener. It also drives a tinted
 * foreground overlay and the like or unlike icons, using dXScroll as the threshold.
 */
package com.ralrinor.ui.fragment.liker

import android.view.View
import com.ralrinor.R
import com.ralrinor.databinding.ItemLikesBinding
import com.ralrinor.extension.load
import com.ralrinor.extension.setBGDrawableRes
import com.ralrinor.model.LikerUser
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import kotlin.math.abs

class LikesAdapter(sfLiker: SwipeFlingAdapterView) : BaseSwipeFlingAdapter<LikerUser>(sfLiker) {

    private var onItemClickListener: ((item: LikerUser, position: Int) -> Unit)? = null
    private var showingLikerCallback: ((item: LikerUser) -> Unit)? = null
    private var swipeChangeListener: ((scroll: Float) -> Unit)? = null
    /**
     * Threshold on drag progress: the overlay alpha is abs(scroll) minus this value, so a scroll
     * of 0.8 gives alpha 0.3, and any scroll of 0.5 or less gives zero or below.
     */
    private val dXScroll = 0.5f

    /**
     * Runs after the base constructor, so the list and ArrayAdapter are ready before the view
     * starts asking for cards.
     */
    init {
        sfLiker.setFlingListener(this)
        sfLiker.adapter = this
    }

    fun setShowingLikerCallback(showingLikerCallback: (LikerUser) -> Unit) {
        this.showingLikerCallback = showingLikerCallback
    }

    fun setSwipeChangeListener(swipeChangeListener: ((scroll: Float) -> Unit)) {
        this.swipeChangeListener = swipeChangeListener
    }

    fun setOnItemClickListener(onItemClickListener: ((LikerUser, position: Int) -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }

    override fun bindView(view: ItemLikesBinding, data: LikerUser, position: Int) {
        with(view) {
            ivUser.load(data.picture)
            // Only an exactly empty name hides both text views, and their text is still set either
            // way.
            val visibility = if (data.name == "") View.GONE else View.VISIBLE
            tvUserName.visibility = visibility
            tvUserDetail.visibility = visibility
            tvUserName.text = data.name + ", " + data.age
            val from = context.getString(R.string.from)
            tvUserDetail.text = data.country + ", " + from + " " + data.city
            tvPhotoCount.text = data.picCount.toString()
            // Position 0 is the top card. getView inflates a fresh view on every call, so the
            // callback can fire each time the top card is bound.
            if (position == 0)
                showingLikerCallback?.invoke(data)
        }
    }

    /**
     * Positive progress means a drag toward like and negative toward unlike. For example, a scroll
     * of -0.7 sets the overlay alpha to 0.2, applies the red background and shows only the unlike
     * icon.
     */
    override fun scrollFirstView(firstView: View?, scroll: Float) {
        swipeChangeListener?.invoke(scroll)
        firstView?.findViewById<View>(R.id.vForeground)?.apply {
            alpha = (abs(scroll) - dXScroll)
        }
        when {
            scroll > dXScroll -> setForeground(firstView, R.drawable.bg_like_green, isLike = true)
            scroll < -dXScroll -> setForeground(firstView, R.drawable.bg_like_red, isLike = false)
            else -> {
                // Within the threshold both icons are hidden; the overlay keeps its last
                // background, but its alpha is zero or below.
                firstView?.findViewById<View>(R.id.ivUnLike)?.alpha = 0f
                firstView?.findViewById<View>(R.id.ivLike)?.alpha = 0f
            }
        }
    }

    /**
     * Applies the tint and shows exactly one of the two icons, chosen by isLike.
     */
    private fun setForeground(view: View?, foregroundRes: Int, isLike: Boolean) {
        view?.findViewById<View>(R.id.vForeground)?.run {
            setBGDrawableRes(foregroundRes)
        }
        val vUnLike = view?.findViewById<View>(R.id.ivUnLike)
        val vLike = view?.findViewById<View>(R.id.ivLike)
        if (isLike) {
            vUnLike?.alpha = 0f
            vLike?.alpha = 1f
        } else {
            vUnLike?.alpha = 1f
            vLike?.alpha = 0f
        }
    }
}
