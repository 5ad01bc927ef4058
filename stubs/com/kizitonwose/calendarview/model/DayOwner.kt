// Stand-in for the CalendarView library 1.x (com.kizitonwose.calendarview), not served by the registry (only its 2.x successor, in other packages, is).
package com.kizitonwose.calendarview.model

/** Which month a cell's date belongs to, relative to the month grid it is shown in. */
enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH,
}
