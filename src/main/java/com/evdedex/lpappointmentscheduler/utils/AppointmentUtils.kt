/*
 * Formats times with the first locale of the device configuration and builds the weeks the
 * appointment calendar pages through. calculateVisibleWeeks moves the start to midnight on the
 * chosen first weekday, then emits seven-day weeks until it passes the end date. It marks each day
 * by looking up the day's date, formatted with lp_appointment_available_date_format, in the slot
 * map, so the map's keys must use that same pattern.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.Week
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date helpers of the appointment scheduler: formatting and the weeks the calendar shows.
 */
object AppointmentUtils {

    /**
     * 0 when weeks start on Sunday, 1 when they start on Monday.
     */
    var weekOffset: Int = 1

    fun getCalendarDate(time: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = time }

    fun getDateText(calendar: Calendar, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, locale(context)).format(calendar.time)

    fun getTimeText(time: Long, pattern: String, context: Context): String =
        getDateText(getCalendarDate(time), pattern, context)

    /**
     * Time of day is ignored: 09:00 and 23:59 of one day give true.
     */
    fun hasSameDate(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    /**
     * Whole weeks from the one holding startDate to the one holding endDate (at least one week),
     * starting on firstDayOfWeek; a day is active when it has appointment slots.
     */
    fun calculateVisibleWeeks(
        context: Context,
        startDate: Calendar,
        endDate: Calendar,
        firstDayOfWeek: String,
        appointmentSlots: Map<String, List<AppointmentSlot>>
    ): ArrayList<Week> {
        // Any value other than exactly "sun" starts weeks on Monday.
        val weekStart = if (firstDayOfWeek == "sun") Calendar.SUNDAY else Calendar.MONDAY
        val dayKeyPattern = context.resources.getString(R.string.lp_appointment_available_date_format)
        val day = (startDate.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Example: a Thursday start with Monday weeks steps back three days to Monday.
            while (get(Calendar.DAY_OF_WEEK) != weekStart) {
                add(Calendar.DAY_OF_MONTH, -1)
            }
        }
        val weeks = ArrayList<Week>()
        // The body runs before the check, so at least one week comes back even when endDate is
        // before startDate. Example, Monday weeks, start Thursday 4th, end Wednesday 10th: week
        // one is Mon 1st to Sun 7th and day is Mon 8th, which is not after the end, so Mon 8th to
        // Sun 14th follows; Mon 15th is after, so the loop stops.
        do {
            val days = ArrayList<Day>()
            repeat(7) {
                // day is moved forward in place, so each Day needs its own copy.
                val calendarDay = day.clone() as Calendar
                // A missing key and an empty slot list both leave the day inactive.
                val hasSlots = !appointmentSlots[getDateText(calendarDay, dayKeyPattern, context)].isNullOrEmpty()
                days.add(Day(calendarDay, hasSlots))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            weeks.add(Week(days))
        } while (!day.after(endDate))
        return weeks
    }

    /**
     * Falls back to the JVM default locale when the configuration gives no first locale.
     */
    private fun locale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
