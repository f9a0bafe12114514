/*
 * Date picker built from three title-headed spinners for day, month and year. Choosing a month or
 * a year stores it, and once both are known the day list is rebuilt for that month and the day
 * spinner is enabled. getSelectedDate formats the stored fields as yyyy-MM-dd. Touches on any
 * spinner and clicks on the rows around them also call the optional listener given to
 * setOnClickListener.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.ralrinor.R
import com.ralrinor.databinding.CustomDatePickerViewBinding
import com.ralrinor.extension.listenItemSelected
import com.ralrinor.utils.CalendarUtils
import com.ralrinor.utils.TitleSpinnerAdapter
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: CustomDatePickerViewBinding =
        CustomDatePickerViewBinding.inflate(LayoutInflater.from(context))

    private val FIRST_YEAR = 1940
    private val MINIMUM_AGE = 19

    /**
     * The years are bounded by 1940 and the current year minus MINIMUM_AGE, then reversed so the
     * newest year comes first.
     */
    private val yearList = CalendarUtils.createListInterval(
        FIRST_YEAR,
        Calendar.getInstance().get(Calendar.YEAR) - MINIMUM_AGE
    ).reversed()
    private val monthList = CalendarUtils.getMonthList()

    private var currentDay: Int = 1
    /**
     * -1 marks a month or year as not yet chosen; updateDay and getSelectedDate both check for it.
     */
    private var currentMonth: Int = -1
    private var currentYear: Int = -1

    private var onClickListener: (() -> Unit)? = null

    init {
        addView(binding.root)

        setupSpinners()

        // The day spinner starts disabled and is enabled only by updateDay, once both month and
        // year are set.
        binding.spDay.isEnabled = false
        binding.llDay.isEnabled = false

        binding.spDay.setOnTouchListener { _, _ ->
            onClickListener?.invoke()
            // Returning false lets the spinner still handle the touch itself and open its
            // dropdown.
            false
        }

        binding.spMonth.setOnTouchListener { _, _ ->
            onClickListener?.invoke()
            false
        }

        binding.spYear.setOnTouchListener { _, _ ->
            onClickListener?.invoke()
            false
        }

        // Clicking the surrounding row opens the spinner as if it had been tapped directly.
        binding.llDay.setOnClickListener {
            binding.spDay.performClick()
            onClickListener?.invoke()
        }

        binding.llMonth.setOnClickListener {
            binding.spMonth.performClick()
            onClickListener?.invoke()
        }

        binding.llYear.setOnClickListener {
            binding.spYear.performClick()
            onClickListener?.invoke()
        }
    }

    fun setOnClickListener(onClickListener: () -> Unit) {
        this.onClickListener = onClickListener
    }

    fun getSelectedDate(): String {
        // Returns an empty string until a year and a month have been picked.
        if (currentYear == -1 || currentMonth == -1) return ""
        val calendar = Calendar.getInstance()
        // Calendar.set takes a zero-based month, so currentMonth is used in that form; hour and
        // minute are zeroed.
        calendar.set(currentYear, currentMonth, currentDay, 0, 0)
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    private fun setupSpinners() {
        binding.spMonth.adapter =
            createAdapter(context.resources.getString(R.string.month), monthList)
        binding.spYear.adapter = createAdapter(context.resources.getString(R.string.year), yearList)
        binding.spDay.adapter = createAdapter(context.resources.getString(R.string.day), emptyList())

        binding.spDay.listenItemSelected {
            currentDay = it.toInt()
        }

        binding.spMonth.listenItemSelected {
            // Picking the title entry is ignored, so the previously stored month stays.
            if (it != context.resources.getString(R.string.month)) {
                currentMonth = CalendarUtils.getMonthIndex(it)
                updateDay()
            }
        }

        binding.spYear.listenItemSelected {
            currentYear = it.toInt()
            if (it != context.resources.getString(R.string.year)) {
                updateDay()
            }
        }
    }

    private fun updateDay() {
        if (currentMonth != -1 && currentYear != -1) {
            binding.spDay.isEnabled = true
            binding.llDay.isEnabled = true
            val dayList = CalendarUtils.getDayList(currentMonth, currentYear)
            binding.spDay.adapter =
                createAdapter(context.resources.getString(R.string.day), dayList)

            val dayCount = CalendarUtils.getDayCountFromMonth(currentMonth, currentYear)
            // A stored day past the new month's length is clamped; for example, day 31 followed by
            // a switch to a 30-day month becomes 30.
            val days = if (currentDay > dayCount) dayCount else currentDay

            // The day number is used directly as the spinner position.
            binding.spDay.setSelection(days)
        }
    }

    private fun createAdapter(title: String, list: List<String>): ArrayAdapter<String> {
        return TitleSpinnerAdapter(title, context, list)
    }
}
