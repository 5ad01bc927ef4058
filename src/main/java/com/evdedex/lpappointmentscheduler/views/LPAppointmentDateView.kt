/*
 * Inflates its day layout into itself and offers the week pager three state changes. setDate fills
 * in the day number, setActive toggles the selected look, and disableDate switches the day off.
 * The enabled and selected states are set on both the frame and its inner text view.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentWeekDayLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import java.util.Calendar

/**
 * One day of the week pager: shows the day of the month; a selected day is highlighted and a day
 * without appointments cannot be picked.
 */
class LPAppointmentDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LpAppointmentWeekDayLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDate(day: Day) {
        binding.dayOfMonthText.text = day.calendarDay.get(Calendar.DAY_OF_MONTH).toString()
    }

    fun disableDate() {
        isEnabled = false
        binding.dayOfMonthText.isEnabled = false
        // setOnClickListener, even with null, makes a view clickable again, so isClickable must be
        // cleared after it and not before.
        setOnClickListener(null)
        isClickable = false
    }

    fun setClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }

    fun setActive(active: Boolean) {
        isSelected = active
        binding.dayOfMonthText.isSelected = active
        // Deselecting removes the background entirely; any background set earlier is not restored.
        binding.dayOfMonthText.background = if (active) {
            ContextCompat.getDrawable(context, R.color.lp_appointment_selected_background_color)
        } else {
            null
        }
    }
}
