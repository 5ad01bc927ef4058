// Stand-in for the CalendarView library 1.x (com.kizitonwose.calendarview), not served by the registry (only its 2.x successor, in other packages, is).
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the view of one calendar cell, header or footer. */
open class ViewContainer(val view: View)
