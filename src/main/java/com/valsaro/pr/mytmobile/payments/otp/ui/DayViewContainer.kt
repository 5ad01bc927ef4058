/*
 * Binds one calendar day cell. A click on a day the fragment accepts selects that day, sets the
 * cell's spoken description and announces it for accessibility.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valsaro.pr.mytmobile.R

public class DayViewContainer(
  fragment: OTPSelectDateFragment,
  view: View,
) : ViewContainer(view) {
  public val dateText: TextView = view.findViewById(R.id.calendarDayText)

  /**
   * Must be assigned before the first click, or reading it in the listener throws.
   */
  public lateinit var day: CalendarDay

  init {
    view.setOnClickListener {
      if (fragment.isSelectableDay(day)) {
        fragment.onDaySelected(day)
        it.contentDescription = fragment.getSelectedDateDescription()
        it.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
      }
    }
  }
}
