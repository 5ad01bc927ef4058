/*
 * Creates header containers for the calendar and titles each month header with its month name and
 * year.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder

class OTPSelectDateFragmentInitCustomCalendarViewClosure2 : MonthHeaderFooterBinder<HeaderViewContainer> {
  public override fun bind(container: HeaderViewContainer, month: CalendarMonth) {
    // Month enum names are upper case, so this leaves them unchanged: January gives JANUARY, then
    // a space and the year.
    val title = month.yearMonth.month.name.replaceFirstChar {
      if (it.isLowerCase()) it.titlecase() else it.toString()
    } + " ${month.year}"
    container.textView.text = title
  }

  public override fun create(view: View): HeaderViewContainer = HeaderViewContainer(view)
}
