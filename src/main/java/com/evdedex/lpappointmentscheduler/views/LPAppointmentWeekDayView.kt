package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentCalendarWeekDaysLayoutBinding
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.text.DateFormatSymbols

/**
 * The row of weekday names above the week pager, starting on the first day of the week.
 */
class LPAppointmentWeekDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LpAppointmentCalendarWeekDaysLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Calendar.SUNDAY is 1; weekOffset 0 starts the row on Sunday, 1 on Monday.
        val names = DateFormatSymbols.getInstance().shortWeekdays
        listOf(
            binding.aptDayOfWeek1, binding.aptDayOfWeek2, binding.aptDayOfWeek3, binding.aptDayOfWeek4,
            binding.aptDayOfWeek5, binding.aptDayOfWeek6, binding.aptDayOfWeek7
        ).forEachIndexed { index, view ->
            view.text = names[(index + AppointmentUtils.weekOffset) % 7 + 1]
        }
    }
}
