/*
 * Turns milliseconds and `Calendar` values into locale-aware text and into the lists shown by the
 * date picker's selectors. All text formatting goes through `getLocale`, which is the first locale
 * of the context's configuration. `getMonthRange` and `getYearRange` work out which months and
 * years a selector offers from the minimum, maximum and current dates.
 */
package com.evdedex.lpdatepicker

import android.content.Context

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

internal object CalendarUtils {
    /**
     * Uses the default time zone of `Calendar.getInstance`.
     */
    fun getCalendarDate(milliSeconds: Long): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return calendar
    }

    fun getDateText(calendar: Calendar, format: String, context: Context): String =
        SimpleDateFormat(format, getLocale(context)).format(calendar.time)

    fun getDayOfWeek(calendar: Calendar, context: Context): String =
        SimpleDateFormat("EEEE", getLocale(context)).format(calendar.time)

    /**
     * Always returns seven one-letter-style narrow names, starting with Sunday whatever the
     * locale's first weekday is. Setting `DAY_OF_WEEK` moves the calendar within its current week.
     */
    fun getDayOfWeekNameList(context: Context): List<String> {
        val dayOfWeekNameList: ArrayList<String> = ArrayList()
        val dateFormat: DateFormat = SimpleDateFormat("EEEEE", getLocale(context))

        val days: Array<Int> = arrayOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )

        val calendar: Calendar = Calendar.getInstance()
        for (i: Int in days.indices) {
            calendar.set(Calendar.DAY_OF_WEEK, days[i])
            val dateToString: String = dateFormat.format(calendar.time)
            dayOfWeekNameList.add(dateToString)
        }

        return dayOfWeekNameList
    }

    /**
     * `Configuration.locales` needs API level 24 or higher.
     */
    fun getLocale(context: Context): Locale =
        context.resources.configuration.locales.get(0)

    /**
     * Index `i` of the result matches `Calendar.MONTH` value `i`. Using `add` to step month by
     * month keeps the month correct even when the day of the month is clamped, for example going
     * from the 31st into February.
     */
    fun getMonthNameList(context: Context): List<String> {
        val monthNameList: ArrayList<String> = ArrayList()
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, 0)
        for (i in 0..11) {
            val currentMonth: String =
                getMonthText(calendar, context)
            monthNameList.add(currentMonth)
            calendar.add(Calendar.MONTH, 1)
        }
        return monthNameList
    }

    /**
     * Chooses month indices by case. If both dates are in the same year, it takes minimum month to
     * maximum month. Otherwise, if the minimum is in the current year, it takes minimum month to
     * December. Otherwise, if the maximum is in the current year, it takes January to maximum
     * month. Failing all of these, it returns all twelve months. For example, a minimum at month
     * index 3 this year and a maximum next year gives April to December.
     */
    fun getMonthRange(
        minDate: Calendar,
        maxDate: Calendar,
        currentDate: Calendar,
        context: Context
    ): List<String> {
        val monthIndexList: ArrayList<Int> = ArrayList()

        when {
            minDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) -> {
                var i: Int = minDate.get(Calendar.MONTH)
                while (i <= maxDate.get(Calendar.MONTH)) {
                    monthIndexList.add(i)
                    i += 1
                }
            }
            minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) -> {
                var i: Int = minDate.get(Calendar.MONTH)
                while (i <= Calendar.DECEMBER) {
                    monthIndexList.add(i)
                    i += 1
                }
            }
            maxDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) -> {
                var i: Int = Calendar.JANUARY
                while (i <= maxDate.get(Calendar.MONTH)) {
                    monthIndexList.add(i)
                    i += 1
                }
            }
            else -> return getMonthNameList(context)
        }

        val monthNameList: ArrayList<String> = ArrayList()
        val sourceList: List<String> =
            getMonthNameList(context)

        // Works because `getMonthNameList` is ordered by `Calendar.MONTH` value.
        for (item: Int in monthIndexList) {
            monthNameList.add(sourceList[item])
        }

        return monthNameList
    }

    fun getMonthText(calendar: Calendar, context: Context): String =
        SimpleDateFormat("MMMM", getLocale(context)).format(calendar.time)

    /**
     * Both year ends are included; if the minimum year is after the maximum year, the list is
     * empty.
     */
    fun getYearRange(minDate: Calendar, maxDate: Calendar): List<Int> {
        val yearRange: ArrayList<Int> = ArrayList()
        for (i in minDate.get(Calendar.YEAR)..maxDate.get(Calendar.YEAR)) {
            yearRange.add(i)
        }
        return yearRange
    }
}
