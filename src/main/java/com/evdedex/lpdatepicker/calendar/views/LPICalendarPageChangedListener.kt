package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

/**
 * Told when the calendar shows another month.
 */
interface LPICalendarPageChangedListener {
    /** [calendar] is the first day of the month now shown. */
    fun onCalendarChanged(calendar: Calendar)
}
