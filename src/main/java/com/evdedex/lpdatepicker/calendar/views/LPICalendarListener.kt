package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

/**
 * Selection events of the date range calendar.
 */
interface LPICalendarListener {
    /** The start of a range was tapped; the end is not chosen yet. */
    fun onFirstDateSelected(startDate: Calendar)

    /** A whole selection is made; for a single date, start and end are the same day. */
    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
