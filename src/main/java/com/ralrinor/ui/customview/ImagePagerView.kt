/*
 * Shows a swipeable set of images, loaded from URL strings, in a ViewPager with an "index/total"
 * counter and optional PhotoView pages that can be zoomed. setupImage builds the inner adapter,
 * and each page reads the current zoom flag, scale type and listeners when it is created, so set
 * these before pages are made. Once a dismiss callback is registered, dispatchTouchEvent watches
 * every touch so the user can drag the pager vertically. A long enough release animates the pager
 * away and fires the callback. While any page is zoomed, the drag does not start.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralrinor.databinding.ImagePagerViewBinding
import com.ralrinor.extension.load
import com.ralrinor.utils.OnPageChangeHandler
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.abs

/**
 * ImageView 电子图册
 *
 */

class ImagePagerView(
    context: Context,
    attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet) {

    /**
     * Inflated without a parent and attached in init, so the layout root sits inside this
     * LinearLayout.
     */
    val binding: ImagePagerViewBinding =
        ImagePagerViewBinding.inflate(LayoutInflater.from(context))

    var currentItem: Int
        get() = binding.viewPager.currentItem
        set(value) {
            binding.viewPager.currentItem = value
        }

    private var scaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * Only switching to true changes the scale type, to FIT_CENTER; setting false leaves the scale
     * type as it was. A later setScaleType call still overrides it.
     */
    var isZoom: Boolean = false
        set(value) {
            field = value
            if (value) {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

    // Scale of the first page that is not at 1x, otherwise 1
    val scale: Float
        get() = binding.viewPager.children.map { it as? PhotoView }
            .firstOrNull { it?.scale != 1f }?.scale ?: 1f

    /**
     * Holds one of BOTTOM, TOP or HIDE; other values are stored but change nothing.
     */
    private var imageCountPosition = 0
    private var isEnableMoveToClose = false

    /**
     * Raw Y where the drag started; zero also means "no drag in progress".
     */
    private var startDragY = 0f
    private var isVerticalScroll = false

    private var imageClickListener: ((Int, String, ImageView) -> Unit)? = null
    private var pageScrollListener: ((Float) -> Unit)? = null
    private var pageSelectListener: ((Int) -> Unit)? = null
    private var moveDismissCallback: (() -> Unit)? = null
    internal var pageLoadedListener: (() -> Unit)? = null

    companion object {
        /**
         * Values for setImageCountPosition: counter and camera icon at the bottom, at the top, or
         * hidden.
         */
        const val BOTTOM = 0

        const val TOP = 1

        const val HIDE = 2
    }

    init {
        addView(binding.root)
    }

    fun getImageCountPosition(): Int {
        return imageCountPosition
    }

    fun setImageCountPosition(value: Int) {
        imageCountPosition = value
        // BOTTOM and TOP only move the views by vertical bias and never make them visible again
        // after HIDE.
        if (value == BOTTOM) {
            (binding.tvImageCount.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 1f
            (binding.ivCam.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 1f
        } else if (value == TOP) {
            (binding.tvImageCount.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0f
            (binding.ivCam.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0f
        } else if (value == HIDE) {
            binding.tvImageCount.isVisible = false
            binding.ivCam.isVisible = false
        }
    }

    fun getScaleType(): ImageView.ScaleType {
        return scaleType
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    fun setImageClickListener(imageClickListener: (Int, String, ImageView) -> Unit) {
        this.imageClickListener = imageClickListener
    }

    fun setPageSelectListener(pageSelectListener: (Int) -> Unit) {
        this.pageSelectListener = pageSelectListener
    }

    fun setMoveDismissCallback(moveDismissCallback: () -> Unit) {
        isEnableMoveToClose = true
        this.moveDismissCallback = moveDismissCallback
    }

    fun setPageScrollListener(pageScrollListener: (Float) -> Unit) {
        this.pageScrollListener = pageScrollListener
    }

    fun setImageLoadedListener(pageLoadedListener: () -> Unit) {
        this.pageLoadedListener = pageLoadedListener
    }

    /**
     * Touch tracking runs before children see the event and never consumes it, so paging and zoom
     * still get every event.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (isEnableMoveToClose) {
            handleEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }

    private fun handleEvent(event: MotionEvent) {
        // On DOWN, startDragY is zero, so deltaY equals rawY and is stored as the start. For
        // example, down at 800 and a move to 870 gives a deltaY of 70.
        val deltaY = event.rawY - startDragY
        val pageOffset = binding.viewPager.pageOffset

        // A zoomed page or a pager caught between pages cancels any vertical drag and springs it
        // back to 0.
        if (scale != 1f) {
            startDragY = 0f
            pagerViewAnimateTo()
            return
        } else if (pageOffset > 0.01f && pageOffset < 0.99) {
            startDragY = 0f
            pagerViewAnimateTo()
            return
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            startDragY = deltaY
        }

        // Without a recorded DOWN, later MOVE and UP events are ignored.
        if (startDragY == 0f) {
            return
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            if (isVerticalScroll) {
                binding.viewPager.translationY = deltaY
            } else if (abs(deltaY) > 50f) {
                binding.viewPager.translationY = deltaY
                binding.viewPager.setPagingEnabled(false)
                isVerticalScroll = true
            }
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isVerticalScroll = false
            binding.viewPager.setPagingEnabled(true)
            startDragY = 0f
            // Released past 300px either way, the pager slides 2000px down, whichever way it was
            // dragged, and the dismiss callback runs. Shorter or cancelled drags spring back.
            if (event.action == MotionEvent.ACTION_UP && abs(deltaY) > 300f) {
                pagerViewAnimateTo(2000f)
                moveDismissCallback?.invoke()
            } else {
                pagerViewAnimateTo()
            }
        }
    }

    /**
     * Animates translationY over 200 ms; the default target 0 returns the pager to rest.
     */
    private fun pagerViewAnimateTo(targetY: Float = 0f) {
        binding.viewPager.animate().apply {
            duration = 200
            translationY(targetY)
        }
    }

    /**
     * Applies the scale to each PhotoView page with animation; plain ImageView pages are skipped.
     */
    fun setScale(scale: Float) {
        binding.viewPager.children.map { it as? PhotoView }.toList()
            .forEach {
                it?.setScale(scale, true)
            }
    }

    /**
     * A fresh adapter replaces any previous one. A null list gives zero pages. The count is taken
     * once here and captured by the listener below.
     */
    fun setupImage(imageUrls: List<String>?) {
        val pagerAdapter = ImagePagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter.addWithClear(imageUrls)
        val imagesCount = pagerAdapter.imageUrls.size
        binding.tvImageCount.text = "1/$imagesCount"

        binding.viewPager.addOnPageChangeListener(object : OnPageChangeHandler() {
            override fun onPageSelected(position: Int) {
                binding.tvImageCount.text = "${(position + 1)}/$imagesCount"
                pageSelectListener?.invoke(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                pageScrollListener?.invoke(positionOffset)
            }
        })
    }

    /**
     * startScale is kept per view, so each page compares moves against its own scale at
     * finger-down.
     */
    private fun createPhotoView(context: Context): ImageView {
        var startScale = 1f

        // Single-finger moves on a zoomed image are consumed so the pager does not react
        val onTouchListener: ((View?, MotionEvent?) -> Boolean) = { v, e ->
            (v as PhotoView).let {
                if (e?.action == MotionEvent.ACTION_DOWN && e.pointerCount == 1) {
                    startScale = v.scale
                }

                if (e?.action == MotionEvent.ACTION_MOVE && e.pointerCount == 1 && it.scale != startScale) {
                    true
                } else {
                    // Anything else goes to PhotoView's attacher, which handles pinch, pan and
                    // taps.
                    v.attacher.onTouch(v, e)
                }
            }
        }

        return PhotoView(context).also {
            try {
                it.setOnTouchListener(onTouchListener)
            } catch (e: Exception) {
            }
        }
    }

    inner class ImagePagerAdapter : PagerAdapter() {

        /**
         * Cleared and refilled only by addWithClear, which then notifies the pager to rebuild its
         * pages.
         */
        var imageUrls = mutableListOf<String>()

        override fun getCount(): Int = this.imageUrls.size

        fun addWithClear(urls: List<String>?) {
            this.imageUrls.clear()
            urls?.let {
                this.imageUrls.addAll(urls)
            }
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Scale type and zoom mode are read here, at creation time, so changing them later
            // affects only pages created afterwards.
            val imageView =  if (isZoom) {
                createPhotoView(container.context)
            } else {
                ImageView(container.context)
            }
            val imageUrl = imageUrls[position]
            // Every page that finishes loading fires pageLoadedListener, so it may run once per
            // visible page.
            imageView.load(imageUrl) { pageLoadedListener?.invoke() }
            imageView.scaleType = scaleType
            // The click listener captures this page's position and URL, so the callback identifies
            // the tapped page.
            imageView.setOnClickListener {
                imageClickListener?.invoke(position, imageUrl, imageView)
            }
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (container as ViewPager).addView(imageView, 0)
            return imageView
        }

        /**
         * The page object is the view itself, so removing it undoes the addView in
         * instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Pages are matched by identity, because instantiateItem returns the added view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }
}
