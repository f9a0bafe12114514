package com.ralrinor.extension

import java.util.Calendar
import java.util.Date

enum class DateDayType {
    TODAY,
    YESTERDAY,
    OTHER
}

/**
 * The server sends dates in ISO-8601 with their offset, so the parsed Date is already the right
 * moment and is shown in the device time zone as it is. Returns the same Date.
 */
fun Date.withTimeZone(): Date = this

/**
 * Which day this date falls on, by the device calendar.
 */
fun Date.isToday(): DateDayType {
    val date = Calendar.getInstance().apply { time = this@isToday }
    val day = Calendar.getInstance()
    if (date.isSameDay(day)) return DateDayType.TODAY
    day.add(Calendar.DAY_OF_YEAR, -1)
    if (date.isSameDay(day)) return DateDayType.YESTERDAY
    return DateDayType.OTHER
}

private fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
