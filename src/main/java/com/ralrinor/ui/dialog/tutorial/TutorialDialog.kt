/*
 * Shows a tutorial overlay that marks a target view with a circle and places a title and an
 * optional looping icon either below the target or at the screen center. show waits for the
 * target's pre-draw so that its size and screen position are known, then builds the dialog around
 * the binding root, adds the circle, and positions the icon and the title. The configuration
 * fields are read inside pre-draw callbacks, so they must be set before show is called. A tap
 * anywhere runs dismiss, which fades the root and slides the title and icon down; when the fade
 * ends it closes the dialog and runs dismissCallback.
 */
package com.ralrinor.ui.dialog.tutorial

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import com.ralrinor.R
import com.ralrinor.databinding.DialogTutorialBinding
import com.ralrinor.extension.getDp
import com.ralrinor.ui.customview.CircleAreaView
import kotlin.math.max

class TutorialDialog(val context: Context) {

    private var dialog: AlertDialog? = null
    internal var text: String = ""
    /**
     * A value of -1 means no icon: the icon view is set to GONE and gets no positioning or
     * animation.
     */
    internal var iconRes: Int = -1
    internal var isShowArea = true
    /**
     * Picks the looping icon animation; any value the when does not match leaves the icon still.
     */
    internal var typeAnimation = IconTypeAnimation.TopBottom
    /**
     * Runs after the fade-out ends, right after the dialog is dismissed.
     */
    internal var dismissCallback: () -> Unit = {}
    private val binding: DialogTutorialBinding =
        DialogTutorialBinding.inflate(LayoutInflater.from(context))
    /**
     * When true, the title and icon are centered on the display and the target's position is
     * ignored.
     */
    internal var isCenter: Boolean = false
    /**
     * A dp value, converted with getDp, that is added to the title's Y only when isCenter is
     * false.
     */
    internal var titleTopMargin: Float = 0f
    /**
     * Added to the circle radius even when isShowArea is false, so the circle then has exactly this
     * radius.
     */
    internal var dAreaRadius: Int = 0

    internal fun show(targetView: View) {
        // Pre-draw guarantees the target has been laid out, so its width, height and screen
        // location are real rather than zero.
        targetView.doOnPreDraw {
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                // Consume every key event so the dialog can only be closed by a tap
                .setOnKeyListener { _, _, _ -> true }
                .create()
                .apply { show() }
            binding.root.setOnClickListener { dismiss() }
            addCircleArea(targetView, location)
            transformIcon(targetView, location)
            transformTitle(targetView, location)
        }
    }

    private fun addCircleArea(targetView: View, location: IntArray) {
        // The radius is half the larger side; for an 80x40 target it is 40, plus dAreaRadius.
        val targetRadius =
            if (isShowArea) max(targetView.width, targetView.height) / 2 else 0
        // Screen center of the target: for location x 100 and width 80 this gives 140.
        val centerX = location[0] + targetView.width / 2
        val centerY = location[1] + targetView.height / 2
        val circleView = CircleAreaView(context, centerX, centerY, targetRadius + dAreaRadius)
        binding.root.addView(circleView)
        // The circle starts transparent and fades in.
        circleView.alpha = 0f
        circleView.animate()
            .alpha(1f)
    }

    private fun transformTitle(targetView: View, location: IntArray) {
        // Elevation draws the title above siblings of lower elevation, even those added to the
        // parent after it.
        ViewCompat.setElevation(binding.tvTitle, 20f)
        binding.tvTitle.text = text
        // Waits for the title to be measured, because the position math uses its width and height.
        binding.tvTitle.doOnPreDraw {
            if (isCenter) {
                binding.tvTitle.translationY = TutorialDialogUtils.getTransformYCenter(binding.tvTitle)
                binding.tvTitle.translationX = TutorialDialogUtils.getTransformXCenter(binding.tvTitle)
            } else {
                binding.tvTitle.translationY =
                    TutorialDialogUtils.getTransformY(targetView, location) +
                            context.getDp(titleTopMargin)
                binding.tvTitle.translationX =
                    TutorialDialogUtils.getTransformX(targetView, binding.tvTitle, location)
            }
            binding.tvTitle.alpha = 0f
            // Shifting right by 200 and then animating back to the computed X makes the title
            // slide in from the right while it fades in.
            binding.tvTitle.translationX += 200f
            binding.tvTitle.animate()
                .alpha(1f)
                .setStartDelay(0L)
                .translationX(binding.tvTitle.translationX - 200f)
        }
    }

    private fun transformIcon(targetView: View, location: IntArray) {
        if (iconRes == -1) {
            binding.ivIcon.visibility = View.GONE
            return
        }
        binding.ivIcon.setImageResource(iconRes)
        ViewCompat.setElevation(binding.ivIcon, 20f)
        // The icon is placed like the title, but without titleTopMargin.
        binding.ivIcon.doOnPreDraw {
            if (isCenter) {
                binding.ivIcon.translationY = TutorialDialogUtils.getTransformYCenter(binding.ivIcon)
                binding.ivIcon.translationX = TutorialDialogUtils.getTransformXCenter(binding.ivIcon)
            } else {
                binding.ivIcon.translationY = TutorialDialogUtils.getTransformY(targetView, location)
                binding.ivIcon.translationX =
                    TutorialDialogUtils.getTransformX(targetView, binding.ivIcon, location)
            }
            // These are view animations, so they do not change the translation values set above.
            when (typeAnimation) {
                IconTypeAnimation.TopBottom -> {
                    TutorialDialogUtils.startAnimationUpDown(binding.ivIcon)
                }
                IconTypeAnimation.RightLeft -> {
                    TutorialDialogUtils.startAnimationRightLeft(binding.ivIcon)
                }
                IconTypeAnimation.LeftRight -> {
                    TutorialDialogUtils.startAnimationLeftRight(binding.ivIcon)
                }
                else -> {}
            }
        }
    }

    /**
     * Only onAnimationEnd acts, so the dialog closes after the fade has finished.
     */
    fun dismiss() {
        binding.root.animate()
            .alpha(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // A safe call, since dialog is only assigned once show's pre-draw callback has
                    // run.
                    dialog?.dismiss()
                    dismissCallback()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })

        // The title and icon slide 200 px down while the root fades; the icon starts 50 ms later.
        binding.tvTitle.animate()
            .translationY(binding.tvTitle.translationY + 200f)
        binding.ivIcon.animate()
            .setStartDelay(50)
            .translationY(binding.ivIcon.translationY + 200f)
    }
}
