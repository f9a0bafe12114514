/*
 * Provides a base FrameLayout for banners that are added straight to an Activity's WindowManager
 * rather than to a layout. createParams supplies the window parameters for addView. setPosition
 * and removeView look up the window manager by casting context to Activity, and they silently
 * ignore any failure. startTimerHide schedules removeView on the main thread, and playSound plays
 * a bundled raw sound.
 */
package com.ralrinor.ui.customview.overlay

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import com.ralrinor.R

abstract class BaseOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Open so subclasses can override it; the window spans the full width, wraps its height, and
     * with FLAG_NOT_FOCUSABLE key input goes to the windows behind it.
     */
    open fun createParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    protected fun startTimerHide() {
        // The delayed removeView runs 3000 ms later even if the view is already gone; removeView's
        // catch absorbs the resulting error.
        Handler(Looper.getMainLooper()).postDelayed(::removeView, 3000)
    }

    protected fun playSound() {
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.reset()

            mediaPlayer.setDataSource(
                context,
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.chat_sound)
            )
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
            mediaPlayer.prepare()
            // The player releases itself once playback finishes.
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null coordinate leaves that axis unchanged; setPosition(null, 120.7f) sets y to 120 (toInt
     * truncates) and keeps x.
     */
    protected fun setPosition(x: Float?, y: Float?) {
        try {
            // This cast only succeeds once the view has been added through a WindowManager; before
            // that it fails and the catch ignores it.
            val layoutParams = layoutParams as WindowManager.LayoutParams

            x?.let {
                layoutParams.x = it.toInt()
            }

            y?.let {
                layoutParams.y = it.toInt()
            }

            (context as Activity).windowManager?.updateViewLayout(this, layoutParams)

        } catch (e: Exception) {

        }
    }

    internal fun removeView() {
        try {
            (context as Activity).windowManager?.removeView(this)
        } catch (e: Exception) {

        }
    }
}
