/*
 * Builds month and day lists for date pickers and compares dates by calendar day. Month names come
 * from the default locale, and getMonthList fills the lookup map that getMonthIndex reads, so
 * getMonthList must run first.
 */
package com.ralrinor.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object CalendarUtils {

    private val monthMap = linkedMapOf<String, Int>()
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy")

    fun getMonthIndex(month: String): Int {
        // A name that is not in the map, including any name asked for before getMonthList has run,
        // gives 0, the index of January.
        return monthMap[month]?: 0
    }

    fun getMonthList():List<String> {
        val calendar = Calendar.getInstance()
        // On the 1st, no month rolls over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val simpleDateFormat = SimpleDateFormat("MMMM")
        // The indices are zero-based like Calendar.MONTH, so the fourth entry, "April", gets index
        // 3.
        return (0..11).map { it ->
            calendar.set(Calendar.MONTH, it)
            val month = simpleDateFormat.format(calendar.time)
            monthMap[month] = it
            month
        }
    }

    fun getDayList(month: Int, year: Int): List<String> {
        return createListInterval(1,getDayCountFromMonth(month,year))
    }

    fun createListInterval(from: Int, to: Int): List<String> {
        return (from..to).map { it.toString() }.toList()
    }

    fun getDayCountFromMonth(month: Int, year: Int): Int {
        // The month is zero-based, so month 1 gives February and returns 28 or 29 depending on the
        // year.
        return GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun isDateContainSameDay(date1: Date, date2: Date) : Boolean {
        val formatDate1 = dateFormat.format(date1)
        val formatDate2 = dateFormat.format(date2)
        // Both dates are formatted in the default time zone, so two times on the same local day
        // compare equal.
        return formatDate1 == formatDate2
    }
}
