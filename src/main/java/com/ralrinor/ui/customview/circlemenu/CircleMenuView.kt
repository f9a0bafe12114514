/*
 * Shows a three-action popup over a root view, placed relative to a target view. Construction
 * attaches the inflated layout to the root, gives the host a showMenu callback, wires clicks and
 * touches, and starts hidden. show positions the container and animates the actions in with
 * staggered delays. An action click reports the stored data to the listener and calls dismiss,
 * which collapses the actions, ends the host's menu mode and hides the container later. Delayed
 * work runs in main-thread coroutines.
 */
package com.ralrinor.ui.customview.circlemenu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ralrinor.R
import com.ralrinor.databinding.ItemCircleMenuBinding
import com.ralrinor.extension.getDisplayWidth
import com.ralrinor.extension.getDp
import com.ralrinor.extension.relativeLeft
import com.ralrinor.extension.relativeTop
import com.ralrinor.extension.gone
import com.ralrinor.extension.scaleTo
import com.ralrinor.extension.setEndMargin
import com.ralrinor.extension.setStartMargin
import com.ralrinor.extension.setTextColorRes
import com.ralrinor.extension.setTintRes
import com.ralrinor.extension.setTopMargin
import com.ralrinor.extension.translationTo
import com.ralrinor.extension.visible
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class CircleMenuView<DATA>(
    context: Context?,
    viewRoot: View,
    private val circleMenuInterface: CircleMenuInterface<DATA>,
    private val isEnable: Boolean
) : LinearLayout(context) {
    /**
     * Inflated without a parent; init attaches its root to viewRoot, not to this LinearLayout.
     */
    private val binding: ItemCircleMenuBinding = ItemCircleMenuBinding.inflate(LayoutInflater.from(context))
    /**
     * viewRoot's context must be an Activity, or this cast throws during construction.
     */
    private val displayWidth: Int = (viewRoot.context as Activity).getDisplayWidth()
    private val vAction1 = binding.vAction1
    private val vAction2 = binding.vAction2
    private val vAction3 = binding.vAction3
    /**
     * Assigned in init before gone() and dismiss() run, since both iterate it.
     */
    private var listAction: List<View>
    private var menuActionListener: MenuActionListener<DATA>? = null
    /**
     * Click handlers unwrap this with !!, so show must have received non-null data before an
     * action is clicked.
     */
    private var data: DATA? = null
    val containerView: View
        get() = binding.root
    /**
     * True from showAction until dismiss, which uses it to call disableMenuMode only for a menu
     * that was open.
     */
    var isShowing = false

    init {
        (viewRoot as ViewGroup).addView(binding.root)
        circleMenuInterface.isEnableSelectedMode = isEnable
        // The rawX argument is ignored; position comes only from the target view's location.
        circleMenuInterface.showMenu = { data, target, rawX -> show(target, data) }
        initActionClick()
        listAction = listOf(vAction1, vAction2, vAction3)
        gone()
        dismiss()
    }

    fun setMenuActionListener(menuActionListener: MenuActionListener<DATA>) {
        this.menuActionListener = menuActionListener
    }

    /**
     * Has no effect when isEnable is false, so the host's showMenu callback then does nothing.
     */
    fun show(targetView: View, data: DATA? = null) {
        if (!isEnable) return
        // Resets the container and action scales so the entrance animation starts from zero.
        gone()
        this.data = data
        containerView.translationX = getX(targetView).toFloat()
        containerView.translationY = getY(targetView).toFloat()
        showAction()
    }

    /**
     * Also applies the left or right margin layout as a side effect. With displayWidth 1080 and
     * relativeLeft 200, 200+245=445 < 540 gives the left layout and 16dp. With relativeLeft 400,
     * 645 > 540 gives the right layout and 1080 − 240dp − 12dp.
     */
    private fun getX(targetView: View): Int {
        val translationMax = displayWidth / 2
        val translationX: Int = targetView.relativeLeft + (displayWidth / 4.4).toInt()
        if (translationX < translationMax) setLeftAction() else setRightAction()
        val marginAction = 12.getDp()
        // Keeps 240dp plus a 12dp margin clear at the right edge of the display.
        val lastPosition = displayWidth - 240.getDp() - marginAction
        return when {
            translationX > translationMax -> lastPosition
            else -> 16.getDp()
        }
    }

    /**
     * Puts the menu a quarter of the display width above the target's top. With width 1080 and
     * relativeTop 300 the result is 30. With relativeTop 250 it is −20, which is below dy, so it
     * clamps to 4dp.
     */
    private fun getY(targetView: View): Int {
        val dy = 4
        val marginAction = 4.getDp()
        val translationY: Int = targetView.relativeTop - displayWidth / 4
        return when {
            translationY < dy -> marginAction
            else -> translationY
        }
    }

    /**
     * Used for targets on the right half; uses the same margin setters as setLeftAction but swaps
     * which outer action sits lower.
     */
    private fun setRightAction() {
        vAction1.setTopMargin(50)
        vAction1.setStartMargin(15)
        vAction3.setTopMargin(30)
        vAction3.setEndMargin(5)
    }

    private fun setLeftAction() {
        vAction1.setTopMargin(30)
        vAction1.setStartMargin(5)
        vAction3.setTopMargin(50)
        vAction3.setEndMargin(16)
    }

    /**
     * With dx 40dp, the actions start at x offsets +40dp, 0 and −40dp, 200 px down, with delays 0,
     * 80 and 160. Each one scales from 0 to 1 and slides back to its laid-out spot.
     */
    private fun showAction() {
        isShowing = true
        containerView.visible()
        var delay = 0L
        val dx = 40.getDp()
        var x = dx.toFloat()
        listAction.forEach { vAction ->
            vAction.scaleTo(0f, 1f, delay, 200)
            vAction.translationX = x
            vAction.translationY = 200f
            x -= dx
            vAction.translationTo(0f, 0f, delay)
            delay += 80
        }
    }

    fun dismiss() {
        // Reading the flag before clearing it makes disableMenuMode fire once per open menu, not
        // on repeat dismisses.
        if (isShowing) circleMenuInterface.disableMenuMode()
        isShowing = false
        // Reversed order collapses action3 first and skips actions already at scale 0.
        listAction.reversed().forEach { v ->
            v.animation?.cancel()
            if (v.scaleX == 0f) return@forEach
            v.scaleTo(v.scaleX, 0f, 0)
        }
        // Hiding waits for delayRun's 300 default, so the shrink animation can play.
        delayRun { containerView.gone() }
    }

    private fun gone() {
        containerView.gone()
        listAction.forEach { vAction ->
            if (vAction.scaleX == 0f) return@forEach
            vAction.scaleTo(0f, 0f, 0)
        }
    }

    /**
     * Actions 1 and 2 notify and then dismiss; action 3 dismisses first and notifies 100 later,
     * reading data when the delayed block runs.
     */
    private fun initActionClick() {
        vAction1.setOnClickListener {
            menuActionListener?.onClick(data!!, MenuActionListener.Action1)
            dismiss()
        }
        vAction2.setOnClickListener {
            menuActionListener?.onClick(data!!, MenuActionListener.Action2)
            dismiss()
        }
        vAction3.setOnClickListener {
            dismiss()
            delayRun(100){  menuActionListener?.onClick(data!!, MenuActionListener.Action3) }
        }

        binding.apply{
            initTouchView(vAction1, ivAction1, tvAction1)
            initTouchView(vAction2, ivAction2, tvAction2)
            initTouchView(vAction3, ivAction3, tvAction3)
        }

    }

    /**
     * On press the card turns pink, grows to 1.08, and its icon and text turn white. Any event
     * other than down or move shrinks it back, and the colours revert after the default delay.
     */
    private fun initTouchView(cv: CardView, iv: ImageView, tv: TextView) {
        cv.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                cv.setCardBackgroundColor(ContextCompat.getColor(cv.context, R.color.pink))
                cv.scaleTo(1f, 1.08f, 0)
                tv.setTextColorRes(R.color.white)
                iv.setTintRes(R.color.white)
            }

            // Restore the normal look once the press ends
            if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) {
                cv.scaleTo(1.08f, 1f, 0)
                delayRun {
                    cv.setCardBackgroundColor(ContextCompat.getColor(cv.context, R.color.white))
                    tv.setTextColorRes(R.color.grayDark2)
                    iv.setTintRes(R.color.grayDark2)
                }
            }
            // The event is left unconsumed, so the click listener still receives the tap.
            false
        }
    }

    /**
     * Each call launches on a new MainScope, so the callback runs on the main thread after the
     * delay.
     */
    private fun delayRun(delay: Long = 300L, callback: () -> Unit) {
        MainScope().launch {
            delay(delay)
            callback.invoke()
        }
    }
}
