// Stand-in for the CalendarView library 1.x (com.kizitonwose.calendarview), not served by the registry (only its 2.x successor, in other packages, is).
package com.kizitonwose.calendarview.model

import java.time.YearMonth

/** A month and its grid of weeks, each week seven days long. */
class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int
        get() = yearMonth.year
}
