package com.ralrinor.extension

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Size
import android.view.View

/**
 * Width and height of the display in pixels.
 */
fun Context.getDisplaySize(): Size =
    resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

fun Activity.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Converts dp to pixels with this context's density.
 */
fun Context.getDp(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.getDp(dp: Int): Int = dp.getDp()

fun Context.isRtl(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * The property form of isRtl().
 */
val Context.isRtl: Boolean
    @JvmName("isRtlProperty")
    get() = isRtl()

/**
 * Class name of the activity on top of this app's task, or null when it can't be read.
 */
fun Activity.getTopActivityName(): String? =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.firstOrNull()?.taskInfo?.topActivity?.className
