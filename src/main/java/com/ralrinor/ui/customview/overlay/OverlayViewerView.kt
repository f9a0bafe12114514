/*
 * Shows up to three floating visitor bubbles over an activity's content: a draggable front view
 * and two back views that trail it. show() builds the views on first use, ignores a profile
 * already on screen, and shifts profiles back by one slot so the newest sits in front. Each show
 * also starts a timer that later clears the rearmost filled slot. The views are held only through
 * weak references in the companion, and those are cleared when the front view detaches, so the
 * next show builds a new set. Dragging the front view retargets the second view's springs, and the
 * second view's springs in turn retarget the third's.
 */
package com.ralrinor.ui.customview.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.FragmentActivity
import com.ralrinor.databinding.OverlayViewerViewBinding
import com.ralrinor.extension.getDisplaySize
import com.ralrinor.extension.getDp
import com.ralrinor.extension.loadRound
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.ui.activity.VisitorsOverlayActivity
import com.ralrinor.ui.dialog.tutorial.Tutorial
import com.ralrinor.utils.TouchGestureDetector
import com.ralrinor.utils.UITimer
import java.lang.ref.WeakReference
import kotlin.math.abs

class OverlayViewerView(context: Context, attrs: AttributeSet? = null) : BaseOverlayView(context, attrs) {
    companion object {
        /**
         * How long after each show the oldest visitor is cleared.
         */
        private const val SHOW_DELAY_MS = 27000L

        /**
         * Weak references keep the companion from holding the views strongly; the getters below
         * return null once a view is collected or the references are cleared.
         */
        private var firstViewerWeak: WeakReference<OverlayViewerView>? = null
        private var secondViewerWeak: WeakReference<OverlayBackViewerView>? = null
        private var thirdViewerWeak: WeakReference<OverlayBackViewerView>? = null

        internal val firstViewer get() = firstViewerWeak?.get()
        internal val secondViewer get() = secondViewerWeak?.get()
        internal val thirdViewer get() = thirdViewerWeak?.get()

        fun show(activity: FragmentActivity, profileEvent: ViewProfileEvent) {
            // A profile already in any slot is ignored, so no timer starts and the order stays the
            // same.
            if (isViewerExist(profileEvent)) return
            // Views are built only when the front one is missing, for example after
            // onDetachedFromWindow has cleared the references.
            if (firstViewer == null) createOverViews(activity)

            val name = profileEvent.name
            Tutorial.showViewer(name ?: "", firstViewer)
            // Every call starts another timer; UITimer(true) drops its task after the first tick.
            startTimeDeleteVisitor()

            // Shift the existing visitors one slot back and put the new one in front
            thirdViewer?.profileEvent = secondViewer?.profileEvent
            // Copying from the back forward lets each slot read its neighbour before that
            // neighbour is overwritten; the previous third profile is dropped.
            secondViewer?.profileEvent = firstViewer?.profileEvent
            firstViewer?.profileEvent = profileEvent

        }

        /**
         * True when any of the three slots holds an event with the same profileId.
         */
        fun isViewerExist(profileEvent: ViewProfileEvent): Boolean {
            val profileId = profileEvent.profileId
            return thirdViewer?.profileEvent?.profileId == profileId || secondViewer?.profileEvent?.profileId == profileId
                    || firstViewer?.profileEvent?.profileId == profileId
        }

        // Removes the oldest visitor, starting from the back, once per call
        private fun startTimeDeleteVisitor() {
            // Both the delay and the period are SHOW_DELAY_MS. For example, shows at 0, 5 and 10 s
            // fill all three slots, and the timers then clear the third slot at 27 s, the second
            // at 32 s and the first at 37 s.
            UITimer(true).schedule(SHOW_DELAY_MS, SHOW_DELAY_MS) {
                Tutorial.dismissViewerTutorial()
                // Only the first filled slot counting from the back matches, so one tick removes
                // at most one visitor.
                when {
                    thirdViewer?.profileEvent != null -> thirdViewer?.profileEvent = null
                    secondViewer?.profileEvent != null -> secondViewer?.profileEvent = null
                    firstViewer?.profileEvent != null -> firstViewer?.profileEvent = null
                }
            }
        }

        /**
         * Views are added back to front, so the front view, added last, sits above the others in
         * the content view.
         */
        private fun createOverViews(activity: FragmentActivity) {
            val thirdView = OverlayBackViewerView(40, activity)
            addView(activity, thirdView)
            thirdViewerWeak = WeakReference(thirdView)

            val backView = OverlayBackViewerView(25, activity)
            addView(activity, backView)
            // The second view's spring frames feed the third view's targets, so the third view
            // trails the second.
            backView.springAnimationView.addUpdate(thirdView.springAnimationView)
            secondViewerWeak = WeakReference(backView)

            val frontView = OverlayViewerView(activity)
            // This handle is what lets a drag of the front view move the back views.
            frontView.secondView = backView
            addView(activity, frontView)
            firstViewerWeak = WeakReference(frontView)
        }

        /**
         * A null activity makes this a no-op.
         */
        private fun addView(activity: FragmentActivity?, view: BaseOverlayView) {
            activity?.addContentView(view, view.createParams())
        }
    }

    private val binding = OverlayViewerViewBinding.inflate(LayoutInflater.from(context))
    /**
     * The resting X at the right edge, which is also the snap threshold at half its value. For
     * example, a 1080 px width with 80 dp equal to 240 px gives 840.
     */
    private val startPositionX = context.getDisplaySize().width - context.getDp(80f)
    private val startPositionY = context.getDp(200f)

    var profileEvent: ViewProfileEvent? = null
        set(value) {
            // The field is set before loading, and any exception from loading or from the
            // visibility change is caught and ignored. A null event hides the view.
            field = value
            try {
                binding.ivUser1.loadRound(value?.profileImage)
                visibility = value?.let { View.VISIBLE } ?: View.GONE
            } catch (e: Exception) {}
        }
    /**
     * Only createOverViews sets this; while it is null, drags move the front view alone.
     */
    var secondView: OverlayBackViewerView? = null
    init {
        addView(binding.root)
        setupAnimation()
        translationX = startPositionX
        translationY = startPositionY
    }

    override fun createParams() = super.createParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing all three references makes the next show() rebuild the whole set.
        firstViewerWeak = null
        secondViewerWeak = null
        thirdViewerWeak = null
    }


    /**
     * startX and startY hold the raw touch point from ACTION_DOWN, and cx and cy hold the resting
     * position after the last release. The closure keeps both pairs across events.
     */
    private fun setupAnimation() {
        var startX = 0f
        var startY = 0f
        var cx = startPositionX
        var cy = startPositionY

        val springAnimationX = SpringAnimation(this, DynamicAnimation.TRANSLATION_X).setSpring(SpringForce())
        springAnimationX.spring.stiffness = SpringForce.STIFFNESS_LOW
        val springAnimationY = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).setSpring(SpringForce())
        springAnimationY.spring.stiffness = SpringForce.STIFFNESS_LOW
        val displaySize = context.getDisplaySize()
        val gestureDetector =
            GestureDetector(context, TouchGestureDetector {
                openVisitors()
            })
        setOnTouchListener { _, event ->
            var newX = event.rawX - startX + cx
            var newY = event.rawY - startY + cy

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    translationX = newX
                    translationY = newY
                    setBackViewPosition(newX, newY)
                }
                MotionEvent.ACTION_UP -> {
                    // Keep the view vertically on screen and snap it to the left or right edge
                    val yTo: Int = displaySize.height - height * 2
                    // A Y at or below 0 springs to 0, and a Y at or past yTo springs to yTo; any Y
                    // in between stays where the view was dropped.
                    when (newY.toInt()) {
                        in Int.MIN_VALUE until 1 -> {
                            springAnimationY.animateToFinalPosition(0F)
                            newY = 0F
                        }
                        in yTo..Int.MAX_VALUE -> {
                            springAnimationY.animateToFinalPosition(yTo.toFloat())
                            newY = yTo.toFloat()
                        }
                    }
                    cy = newY
                    // The view snaps right to startPositionX when |newX| is more than half of it,
                    // and to 0 otherwise. With 840, a drop at 500 goes right and a drop at 300
                    // goes left.
                    cx = if (abs(newX) > startPositionX / 2) {
                        newX = startPositionX
                        springAnimationX.animateToFinalPosition(newX)
                        newX
                    } else {
                        newX = 0F
                        springAnimationX.animateToFinalPosition(newX)
                        newX
                    }
                    secondView?.animateToFinalPosition(newX, newY)
                }
            }
            // Every event is also passed to the gesture detector, whose result becomes the
            // listener's return value.
            gestureDetector.onTouchEvent(event)
        }
    }

    private fun openVisitors() {
        // The filled slots are collected front to back and passed to VisitorsOverlayActivity.
        VisitorsOverlayActivity.open(context, ArrayList(listOfNotNull(
            firstViewer?.profileEvent,
            secondViewer?.profileEvent,
            thirdViewer?.profileEvent,
        )))
    }

    private fun setBackViewPosition(newX: Float, newY: Float) {
        // On the right half the back views get no horizontal offset. On the left half the second
        // view's dX becomes -40, and its spring passes -25 on to the third view's X target.
        val isMoveRight = abs(newX) > startPositionX / 2
        secondView?.dX = if (isMoveRight) 0F else -40F
        secondView?.springAnimationView?.updateDx = if (isMoveRight) 0F else -25F
        secondView?.animateToFinalPosition(newX, newY)
    }

}
