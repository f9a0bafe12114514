/*
 * Formats an epoch-millisecond timestamp as a three-letter month plus day of month, read in the
 * Europe/Paris zone.
 */
package com.ralrinor.extension

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Long.getDateStr(): String {
    return Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        .also { it.time = Date(this) }
        .let {
            // Calendar.MONTH is zero-based, so it indexes the months array directly.
            val month = it.get(Calendar.MONTH)
            val day = it.get(Calendar.DATE)

            "${month.getMonthForInt()} $day"
        }
}

private fun Int.getMonthForInt(): String {
    val month = "wrong"
    // Month names come from the default locale, so the three-letter prefix follows the device
    // language.
    val monthList = DateFormatSymbols().months

    val monthNum = if (this in 0..11) monthList[this] else month

    return monthNum.take(3).firstUpperCase()
}
