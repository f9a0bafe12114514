/*
 * Shows a chain of one-time tutorial overlays on the users, likes, visitors and viewer screens.
 * Each step first asks the injected storage whether its tutorial type is already recorded, and
 * skips if so. Otherwise it builds a TutorialDialog with TutorialBuilder and, from that dialog's
 * dismiss callback, records the type and starts the next step. Users go filter then refresh, and
 * likes go timer, then right-swipe, then left-swipe. The liker and viewer dialogs are kept in weak
 * references so that the dismiss methods can close them later from outside the chain.
 */
package com.ralrinor.ui.dialog.tutorial

import android.view.View
import com.ralrinor.R
import com.ralrinor.databinding.FragmentLikesBinding
import com.ralrinor.databinding.FragmentUsers360Binding
import com.ralrinor.databinding.FragmentVisitorsListBinding
import com.ralrinor.extension.getDp
import com.ralrinor.storages.tutorial.ITutorialStorage
import com.ralrinor.ui.customview.overlay.OverlayViewerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

object Tutorial : KoinComponent {

    /**
     * Injected lazily through Koin on first use. A true result from isShowTutorial means that type
     * was already saved, so every step skips on true.
     */
    private val tutorialStorage: ITutorialStorage by inject()
    /**
     * Weak references let the dismiss methods reach a dialog that is still alive without this
     * singleton holding it after it is gone.
     */
    private var timerDialog: WeakReference<TutorialDialog>? = null
    private var rightLikeDialog: WeakReference<TutorialDialog>? = null
    private var leftSkipDialog: WeakReference<TutorialDialog>? = null
    private var viewerDialog: WeakReference<TutorialDialog>? = null

    /**
     * When the filter tip was already seen, control jumps straight to the refresh step, so the
     * chain still finishes.
     */
    fun showUsers360Tutorial(binding: FragmentUsers360Binding) {
        if (!tutorialStorage.isShowTutorial(TutorialType.FILTER.type)) {
            TutorialBuilder(binding.ivFilter)
                .setText(R.string.tap_to_filter_who_you_see)
                .addToRadius(-20)
                .onDismiss {
                    // The refresh tip starts only from this callback, so the two overlays never
                    // appear at once.
                    showRefreshTutorial(binding)
                    tutorialStorage.saveShowTutorial(TutorialType.FILTER.type)
                }
                .show()
        } else showRefreshTutorial(binding)
    }

    /**
     * The tip points at the vTutorialTarget view rather than a list view, and it draws no
     * highlighted area, only the animated arrow icon.
     */
    private fun showRefreshTutorial(binding: FragmentUsers360Binding) {
        if (tutorialStorage.isShowTutorial(TutorialType.REFRESH.type)) return
        TutorialBuilder(binding.vTutorialTarget)
            .setIcon(R.drawable.ic_arrow_down2)
            .isShowArea(false)
            .setText(R.string.pull_down_to_refresh)
            .setAnimation(IconTypeAnimation.TopBottom)
            .onDismiss { tutorialStorage.saveShowTutorial(TutorialType.REFRESH.type) }
            .show()
    }

    /**
     * The timer view is made visible only so the tip has something to point at, and it is hidden
     * again when the tip is dismissed.
     */
    fun showLikerTutorial(binding: FragmentLikesBinding) {
        if (!tutorialStorage.isShowTutorial(TutorialType.TIMER.type)) {
            binding.timerView.visibility = View.VISIBLE
            timerDialog =
                WeakReference(
                    TutorialBuilder(binding.timerView)
                        .setTitleTopMargin(8f)
                        .setText(R.string.you_have_only_5_seconds_to_decide)
                        .onDismiss {
                            binding.timerView.visibility = View.GONE
                            showRightLike(binding)
                            tutorialStorage.saveShowTutorial(TutorialType.TIMER.type)
                        }
                        .show()
                )
        } else showRightLike(binding)
    }

    /**
     * Both swipe tips target ivRefreshLike and are centred, so they appear one after another at
     * the same spot.
     */
    private fun showRightLike(binding: FragmentLikesBinding) {
        if (!tutorialStorage.isShowTutorial(TutorialType.RIGHT_LIKE.type)) {
            rightLikeDialog =
                WeakReference(
                    TutorialBuilder(binding.ivRefreshLike)
                        .setIcon(R.drawable.ic_touch)
                        .isShowArea(false)
                        .isCenter(true)
                        .setTitleTopMargin(16f)
                        .setText(R.string.swipe_right_to_flike)
                        .setAnimation(IconTypeAnimation.RightLeft)
                        .onDismiss {
                            // Dismissing the right-swipe tip moves straight on to the left-swipe
                            // tip, before the right-swipe type is saved.
                            showLeftSkip(binding)
                            tutorialStorage.saveShowTutorial(TutorialType.RIGHT_LIKE.type)
                        }
                        .show()
                )
        } else showLeftSkip(binding)
    }

    /**
     * Last step of the liker chain; it starts no further tip on dismiss.
     */
    private fun showLeftSkip(binding: FragmentLikesBinding) {
        if (tutorialStorage.isShowTutorial(TutorialType.LEFT_SKIP.type)) return
        leftSkipDialog =
            WeakReference(
                TutorialBuilder(binding.ivRefreshLike)
                    .setIcon(R.drawable.ic_touch)
                    .isShowArea(false)
                    .setTitleTopMargin(16f)
                    .isCenter(true)
                    .setText(R.string.swipe_left_to_skip)
                    .setAnimation(IconTypeAnimation.LeftRight)
                    .onDismiss { tutorialStorage.saveShowTutorial(TutorialType.LEFT_SKIP.type) }
                    .show()
            )
    }

    /**
     * Closes whichever liker dialogs are still referenced. A null reference or a collected dialog
     * is skipped through the safe calls.
     */
    fun dismissLikerTutorial() {
        timerDialog?.get()?.dismiss()
        rightLikeDialog?.get()?.dismiss()
        leftSkipDialog?.get()?.dismiss()
    }

    /**
     * Single tip with no follow-up step, and no reference is kept, so nothing outside can dismiss
     * it.
     */
    fun showVisitors(binding: FragmentVisitorsListBinding) {
        if (tutorialStorage.isShowTutorial(TutorialType.VISITORS.type)) return
        TutorialBuilder(binding.rvVisitors)
            .isShowArea(false)
            .isCenter(true)
            .setTitleTopMargin(16f)
            .setText(R.string.see_who_checked_you_profile)
            .setAnimation(IconTypeAnimation.LeftRight)
            .onDismiss { tutorialStorage.saveShowTutorial(TutorialType.VISITORS.type) }
            .show()
    }

    /**
     * A null view ends the call before storage is read. The text is the caller's name, a space,
     * then the localized string.
     */
    fun showViewer(name: String, view: OverlayViewerView?) {
        if (view == null) return
        if (tutorialStorage.isShowTutorial(TutorialType.VIEWER.type)) return
        // The highlight radius is widened by 8dp, converted to pixels and then truncated to an
        // Int.
        viewerDialog =
            WeakReference(
                TutorialBuilder(view)
                    .setTitleTopMargin(16f)
                    .addToRadius(view.context.getDp(8f).toInt())
                    .setText(name + " " + view.context.resources.getString(R.string.is_visiting_your_profile_now))
                    .setAnimation(IconTypeAnimation.LeftRight)
                    .onDismiss { tutorialStorage.saveShowTutorial(TutorialType.VIEWER.type) }
                    .show()
            )
    }

    /**
     * Closes the viewer tip if it is still referenced and alive; otherwise this call does nothing.
     */
    fun dismissViewerTutorial() {
        viewerDialog?.get()?.dismiss()
    }
}
