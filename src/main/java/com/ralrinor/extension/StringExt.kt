/*
 * Adds String helpers for capitalising, pulling a number out of text, spotting URL markers and
 * UTF-8 Base64 conversion.
 */
package com.ralrinor.extension

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.Locale

fun String.firstUpperCase() = if (this.isEmpty()) "" else this.substring(0, 1).toUpperCase(Locale.getDefault()) + this.substring(1)

/**
 * Only the first run of digits is read, so "v3.75" gives 3.0, and text with no digits gives 0.
 */
fun String.getFloat(): Float = Regex("[\\d]+").find(this)?.value?.toFloat() ?: 0.0F

fun String.containsURL(): Boolean = listOf("(?:http(s)?)", "(w{3})", "(ftp)").any {
    Regex(it).find(this) != null
}

fun String.base64decode(): String {
    return Base64.decode(this, Base64.DEFAULT).toString(StandardCharsets.UTF_8)
}

fun String.base64encode(): String {
    val data = this.toByteArray(StandardCharsets.UTF_8)
    return Base64.encodeToString(data, Base64.DEFAULT)
}
