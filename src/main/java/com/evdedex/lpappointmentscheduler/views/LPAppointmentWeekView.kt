/*
 * Hosts a swipeable pager of appointment weeks and passes user actions to the shared view model.
 * `initViews` must run once before the view is used: it sets the view's late-initialised fields,
 * inflates the layout into this view, builds the adapter with this view as its
 * `LPAppointmentWeekInterface` callback, and registers the page listener. Scrolling pushes the
 * first day of the visible week to the view model as week text. A date choice reaches
 * `onDateSelected`, which formats that day three ways for the view model.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentWeekViewAdapter
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.models.Week
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

internal class LPAppointmentWeekView : LinearLayout, LPAppointmentWeekInterface {

    private val logTag = "LPAppointmentWeekView"

    /**
     * Read once at construction from a boolean resource, so it reflects the resource value for the
     * configuration the view was created in.
     */
    private val isRightToLeft = resources.getBoolean(R.bool.lp_appointment_is_right_to_left)
    private lateinit var lpAppointmentInfo: LPAppointmentInfo
    private lateinit var weekDaysViewPager: ViewPager
    private lateinit var appointmentWeekViewAdapter: LPAppointmentWeekViewAdapter
    private lateinit var viewModel: AppointmentSchedulerViewModel

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stores the info only when it is non-null, so a null argument keeps any previously set value.
     */
    fun initViews(
        context: Context,
        viewModel: AppointmentSchedulerViewModel,
        lpAppointmentInfo: LPAppointmentInfo?
    ) {
        lpAppointmentInfo?.let { info ->
            this.lpAppointmentInfo = info
        }

        this.viewModel = viewModel

        val inflater = LayoutInflater.from(context)
        // `attachToRoot` is true, so the inflated views become children of this layout and the
        // `findViewById` call below can find the pager.
        inflater.inflate(R.layout.lp_appointment_week_days_container_layout, this, true)

        weekDaysViewPager = findViewById(R.id.weekDaysViewPager)

        // Mirror the pager for right-to-left layouts
        if (isRightToLeft) weekDaysViewPager.rotationY = 180F

        // Passing `this` lets the adapter report date taps back through `onDateSelected`.
        appointmentWeekViewAdapter =
            LPAppointmentWeekViewAdapter(context, lpAppointmentInfo, this)
        weekDaysViewPager.adapter = appointmentWeekViewAdapter

        addPageChangeListener()
    }

    /**
     * Formats the same calendar day with the header, week and available-date format resources,
     * then hands all three strings to the view model in that order.
     */
    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        val monthText = AppointmentUtils.getDateText(
            day.calendarDay,
            context.resources.getString(R.string.lp_appointment_header_date_format),
            context
        )
        val weekDateText = AppointmentUtils.getDateText(
            day.calendarDay,
            context.resources.getString(R.string.lp_appointment_week_date_format),
            context
        )
        val availableDate = AppointmentUtils.getDateText(
            day.calendarDay,
            context.resources.getString(R.string.lp_appointment_available_date_format),
            context
        )

        viewModel.onDateSelected(monthText, weekDateText, availableDate)
        LPAppointmentLog.i(logTag, "onDateSelected: $monthText")
    }

    private fun addPageChangeListener() {
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Runs on every scroll frame, not only when a page settles, so the week text updates
            // while the user drags. `position` indexes `visibleWeeks` directly, so that list must
            // have an entry for every page the adapter shows. For example, position 2 uses the
            // first day of `visibleWeeks[2]`.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val currentWeek: Week = lpAppointmentInfo.visibleWeeks[position]
                viewModel.setWeekDate(
                    AppointmentUtils.getDateText(
                        currentWeek.days[0].calendarDay,
                        context.resources.getString(R.string.lp_appointment_week_date_format),
                        context
                    )
                )
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }
}
