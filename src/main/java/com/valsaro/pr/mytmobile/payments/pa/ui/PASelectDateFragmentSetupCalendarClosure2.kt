/*
 * Supplies the calendar view with month header containers and fills each one with its month and
 * year. create wraps a header view, and bind runs for each month shown.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder

// Binds the calendar month header as "<Month> <year>" with the month name title-cased.
class PASelectDateFragmentSetupCalendarClosure2 : MonthHeaderFooterBinder<PASelectDateMonthHeaderViewContainer> {

    override fun create(view: View) = PASelectDateMonthHeaderViewContainer(view)

    override fun bind(container: PASelectDateMonthHeaderViewContainer, month: CalendarMonth) {
        // month.name is the enum constant, which is all capitals. For March the first character is
        // already upper case, so replaceFirstChar leaves it unchanged and the header reads MARCH
        // followed by the year.
        container.textView.text =
            "${
                month.yearMonth.month.name.replaceFirstChar { char ->
                    if (char.isLowerCase()) {
                        char.titlecase()
                    } else {
                        char.toString()
                    }
                }
            } ${month.year}"
    }
}
