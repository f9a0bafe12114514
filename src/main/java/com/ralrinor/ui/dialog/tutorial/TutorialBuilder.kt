/*
 * Collects display settings for one tutorial overlay through chained setters, each of which
 * returns the builder. show() creates a TutorialDialog from the target view's context, copies
 * every setting onto it and displays it against that view. Settings that are never set keep their
 * defaults: empty text, icon -1, area shown, radius 0, no-op callback, TopBottom animation, not
 * centred.
 */
package com.ralrinor.ui.dialog.tutorial

import android.view.View

class TutorialBuilder(private val targetView: View) {
    private var text: String = ""
    /**
     * Stays -1 when setIcon is never called.
     */
    private var iconRes: Int = -1
    private var isShowArea: Boolean = true
    private var dAreaRadius: Int = 0
    private var titleTopMargin: Float = 0f
    /**
     * Defaults to a no-op, so the dialog always has a callback to run.
     */
    private var dismissCallback: () -> Unit = {}
    private var typeAnimation: IconTypeAnimation = IconTypeAnimation.TopBottom
    private var isCenter: Boolean = false

    fun setText(text: String): TutorialBuilder {
        this.text = text
        return this
    }

    /**
     * Stores the given value as is, and a later call replaces it. Callers pass negative values
     * such as -20 as well as positive pixel values.
     */
    fun addToRadius(radius: Int): TutorialBuilder {
        this.dAreaRadius = radius
        return this
    }

    fun isCenter(isCenter: Boolean): TutorialBuilder {
        this.isCenter = isCenter
        return this
    }

    /**
     * The string is resolved at once from the target view's resources.
     */
    fun setText(res: Int): TutorialBuilder {
        this.text = targetView.context.resources.getString(res)
        return this
    }

    fun setIcon(res: Int): TutorialBuilder {
        this.iconRes = res
        return this
    }

    fun setAnimation(type: IconTypeAnimation): TutorialBuilder {
        this.typeAnimation = type
        return this
    }

    fun setTitleTopMargin(titleTopMargin: Float): TutorialBuilder {
        this.titleTopMargin = titleTopMargin
        return this
    }

    fun isShowArea(isShowArea: Boolean): TutorialBuilder {
        this.isShowArea = isShowArea
        return this
    }

    fun onDismiss(dismissCallback: () -> Unit): TutorialBuilder {
        this.dismissCallback = dismissCallback
        return this
    }

    /**
     * Settings are copied before show(targetView) runs, and the shown dialog is returned so that
     * callers can keep a reference to it.
     */
    fun show(): TutorialDialog =
        TutorialDialog(targetView.context).also { dialog ->
            dialog.text = text
            dialog.iconRes = iconRes
            dialog.isShowArea = isShowArea
            dialog.dismissCallback = dismissCallback
            dialog.typeAnimation = typeAnimation
            dialog.titleTopMargin = titleTopMargin
            dialog.dAreaRadius = dAreaRadius
            dialog.isCenter = isCenter
        }.also { it.show(targetView) }
}
