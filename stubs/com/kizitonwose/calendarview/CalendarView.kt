// Stand-in for the CalendarView library 1.x (com.kizitonwose.calendarview), not served by the registry (only its 2.x successor, in other packages, is).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Shows the months from setup's start to end month, one under the other: a header per month and
 * a row of seven day cells per week. Cells come from [dayViewResource] through [dayBinder], headers
 * from [monthHeaderResource] through [monthHeaderBinder]; with no resource set, that part is not
 * drawn.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
        set(value) { field = value; render() }

    var monthHeaderResource: Int = 0
        set(value) { field = value; render() }

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; render() }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; render() }

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY
    private val dayContainers = LinkedHashMap<CalendarDay, ViewContainer>()

    init {
        orientation = VERTICAL
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        render()
    }

    /** Binds the cell of this day again. */
    fun notifyDayChanged(day: CalendarDay) {
        dayContainers[day]?.let { bindDay(it, day) }
    }

    /** Binds again every cell showing this date (a date can show in two adjacent months). */
    fun notifyDateChanged(date: LocalDate) {
        dayContainers.filterKeys { it.date == date }.forEach { (day, container) -> bindDay(container, day) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindDay(container: ViewContainer, day: CalendarDay) {
        (dayBinder as? DayBinder<ViewContainer>)?.bind(container, day)
    }

    @Suppress("UNCHECKED_CAST")
    private fun render() {
        removeAllViews()
        dayContainers.clear()
        val start = startMonth ?: return
        val end = endMonth ?: return
        val inflater = LayoutInflater.from(context)
        val headerBinder = monthHeaderBinder as? MonthHeaderFooterBinder<ViewContainer>
        val cellBinder = dayBinder as? DayBinder<ViewContainer>
        var yearMonth = start
        while (!yearMonth.isAfter(end)) {
            val month = buildMonth(yearMonth)
            if (headerBinder != null && monthHeaderResource != 0) {
                val headerView = inflater.inflate(monthHeaderResource, this, false)
                headerBinder.bind(headerBinder.create(headerView), month)
                addView(headerView)
            }
            if (cellBinder != null && dayViewResource != 0) {
                for (week in month.weekDays) {
                    val row = LinearLayout(context)
                    for (day in week) {
                        val dayView: View = inflater.inflate(dayViewResource, row, false)
                        val container = cellBinder.create(dayView)
                        dayContainers[day] = container
                        cellBinder.bind(container, day)
                        row.addView(dayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    }
                    addView(row)
                }
            }
            yearMonth = yearMonth.plusMonths(1)
        }
    }

    private fun buildMonth(yearMonth: YearMonth): CalendarMonth {
        val first = yearMonth.atDay(1)
        val last = yearMonth.atEndOfMonth()
        var date = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = ArrayList<List<CalendarDay>>()
        while (!date.isAfter(last)) {
            val week = ArrayList<CalendarDay>(7)
            repeat(7) {
                val owner = when {
                    date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    date.isAfter(last) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                week.add(CalendarDay(date, owner))
                date = date.plusDays(1)
            }
            weeks.add(week)
        }
        return CalendarMonth(yearMonth, weeks)
    }
}
