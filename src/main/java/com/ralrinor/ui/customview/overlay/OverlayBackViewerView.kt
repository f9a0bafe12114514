/*
 * Shows a round profile image for a ViewProfileEvent in an overlay window. The view is placed by
 * translation: it starts 80dp in from the display's right edge and 200dp from the top. Setting
 * profileEvent loads the image and hides the view when the event is null. Movement goes through
 * springAnimationView, with dX added to the target x.
 */
package com.ralrinor.ui.customview.overlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralrinor.extension.getDisplaySize
import com.ralrinor.extension.getDp
import com.ralrinor.extension.loadRound
import com.ralrinor.extension.setSize
import com.ralrinor.model.events.ViewProfileEvent

class OverlayBackViewerView @JvmOverloads constructor(
    private val dXY: Int,
    context: Context,
    attrs: AttributeSet? = null
) : BaseOverlayView(context, attrs) {

    val springAnimationView = SpringAnimationView(this)

    private val image: ImageView = ImageView(context)

    /**
     * Computed once at construction from the display size, so later rotation or resizing does not
     * move the start point.
     */
    private val startPositionX = context.getDisplaySize().width - context.getDp(80f)
    private val startPositionY = context.getDp(200f)

    init {
        addView(image)
        translationX = startPositionX
        translationY = startPositionY
    }

    var dX = 0f
    var profileEvent: ViewProfileEvent? = null
        set(value) {
            field = value
            try {
                image.loadRound(value?.profileImage)
                visibility = if (value == null) GONE else VISIBLE
            } catch (e: Exception) {

            }
        }

    fun animateToFinalPosition(x: Float,y: Float) {
        // Only x is offset; with x = 300 and dX = -20 the target is (280, y).
        springAnimationView.animateToFinalPosition(x + dX, y)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val imageSize = context.getDp(70f)
        image.setSize(imageSize, context.getDp(70f))

        (image.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = dXY

            marginStart = dXY
        }
    }
}
