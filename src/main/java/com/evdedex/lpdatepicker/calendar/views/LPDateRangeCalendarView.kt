/*
 * Keeps first-of-month calendars, one ViewPager page each, together with the selection's start and
 * end. Each page's month view calls back into isSelectable, isSelected and onDayClicked, so those
 * functions read this view's state while drawing and change it on taps. Every change to the
 * months, the range, the mode or the selection calls notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, the pager then rebuilds its pages with the new state. Days are compared
 * through dayKey, so the time of day never matters.
 */
package com.evdedex.lpdatepicker.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes.DateSelectionMode
import com.evdedex.lpdatepicker.databinding.LpLayoutCalendarContainerBinding
import com.evdedex.lpdatepicker.databinding.LpLayoutPagerMonthBinding
import java.util.Calendar

/**
 * A calendar of months, one page a month between the visible range's months, where the user
 * picks a date or a date range inside the selectable range.
 */
class LPDateRangeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LpLayoutCalendarContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Midnight first days of the shown months in ascending order; a page's position is its index
     * here.
     */
    private val months = mutableListOf<Calendar>()

    /**
     * A null bound sets no limit on that side.
     */
    private var selectableStart: Calendar? = null
    private var selectableEnd: Calendar? = null
    private var selectMode = DateSelectionMode.FREE_RANGE
    private var calendarListener: LPICalendarListener? = null
    private var pageChangeListener: LPICalendarPageChangedListener? = null

    /** The selection's first day; null until a day is tapped. */
    var startDate: Calendar? = null
        /**
         * Only onDayClicked and setSelectMode change this.
         */
        private set

    /** The selection's last day; null until the selection is whole. */
    var endDate: Calendar? = null
        private set

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = months.size

        // instantiateItem returns the page's root view, so that view is its own key.
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LpLayoutPagerMonthBinding.inflate(LayoutInflater.from(container.context), container, false)
            // Function references let the page read the selection when it is drawn instead of
            // holding a copy of it.
            page.cvEventCalendarView.drawMonth(months[position], ::isSelectable, ::isSelected, ::onDayClicked)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        // Pages are redrawn after each selection.
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }

    init {
        binding.vpCalendar.adapter = adapter
        binding.vpCalendar.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The listener gets a copy, so it cannot alter the stored month.
                pageChangeListener?.onCalendarChanged(months[position].clone() as Calendar)
            }
        })
    }

    /** Shows the months from [minMonth]'s to [maxMonth]'s. */
    fun setVisibleMonthRange(minMonth: Calendar, maxMonth: Calendar) {
        months.clear()
        // firstDayOfMonth works on clones, so the caller's calendars stay unchanged.
        val month = firstDayOfMonth(minMonth)
        val last = firstDayOfMonth(maxMonth)
        // Example: a minimum in mid-November and a maximum early in February of the next year give
        // four pages, Nov, Dec, Jan and Feb. A minimum month after the maximum leaves the list
        // empty.
        while (!month.after(last)) {
            months.add(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
        adapter.notifyDataSetChanged()
    }

    /** Only days from [startDate] to [endDate] (whole days) can be picked. */
    fun setSelectableDateRange(startDate: Calendar, endDate: Calendar) {
        // Copies keep later changes to the caller's calendars from moving the range.
        selectableStart = startDate.clone() as Calendar
        selectableEnd = endDate.clone() as Calendar
        adapter.notifyDataSetChanged()
    }

    /** Shows the month of [calendar], when it is in the visible range. */
    fun setCurrentMonth(calendar: Calendar) {
        val index = months.indexOfFirst { sameMonth(it, calendar) }
        // A month that is not in the list is ignored.
        if (index >= 0) {
            binding.vpCalendar.currentItem = index
        }
    }

    /** Changes how taps select; any selection made so far is cleared. */
    fun setSelectMode(mode: DateSelectionMode) {
        selectMode = mode
        startDate = null
        endDate = null
        adapter.notifyDataSetChanged()
    }

    /**
     * One listener of each kind is kept; setting another replaces it.
     */
    fun setCalendarListener(listener: LPICalendarListener) {
        calendarListener = listener
    }

    fun setOnPageChangeListener(listener: LPICalendarPageChangedListener) {
        pageChangeListener = listener
    }

    private fun onDayClicked(day: Calendar) {
        val start = startDate
        when {
            selectMode == DateSelectionMode.SINGLE -> {
                // Start and end hold the same Calendar instance.
                startDate = day
                endDate = day
                calendarListener?.onDateRangeSelected(day, day)
            }
            // A tap starts a new range when nothing is chosen, when a range is complete, or when
            // the day is before the start. Example: with start 10th, a tap on 5th restarts at 5th,
            // and then 12th ends the range 5th to 12th. Tapping 12th again starts over at 12th.
            // Tapping the start day itself ends a one-day range.
            start == null || endDate != null || dayKey(day) < dayKey(start) -> {
                // A new range starts with this day.
                startDate = day
                endDate = null
                calendarListener?.onFirstDateSelected(day)
            }
            else -> {
                endDate = day
                calendarListener?.onDateRangeSelected(start, day)
            }
        }
        // Redraws the pages so the highlight follows the new selection.
        adapter.notifyDataSetChanged()
    }

    private fun isSelectable(day: Calendar): Boolean {
        val key = dayKey(day)
        // A null bound makes let return null and != false turns that into true, so only a day
        // before the start bound or after the end bound is refused.
        return selectableStart?.let { key >= dayKey(it) } != false &&
            selectableEnd?.let { key <= dayKey(it) } != false
    }

    private fun isSelected(day: Calendar): Boolean {
        val start = startDate ?: return false
        val key = dayKey(day)
        // With only a start, just that day is highlighted; with an end, every day from start to
        // end inclusive.
        val end = endDate ?: return key == dayKey(start)
        return key in dayKey(start)..dayKey(end)
    }

    private companion object {
        /**
         * MONTH is zero-based and a month index never exceeds 11 and a day never exceeds 31, so
         * keys sort like dates. Example: year Y, month index 2, day 5 gives Y*10000 + 205.
         */
        fun dayKey(day: Calendar): Int =
            day.get(Calendar.YEAR) * 10_000 + day.get(Calendar.MONTH) * 100 + day.get(Calendar.DAY_OF_MONTH)

        fun sameMonth(a: Calendar, b: Calendar): Boolean =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)

        /**
         * Zeroing the day and time lets setVisibleMonthRange compare whole months with after().
         */
        fun firstDayOfMonth(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
