// Stand-in for the CalendarView library 1.x (com.kizitonwose.calendarview), not served by the registry (only its 2.x successor, in other packages, is).
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes a container for a day view and fills it for a given day. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, day: CalendarDay)
}
