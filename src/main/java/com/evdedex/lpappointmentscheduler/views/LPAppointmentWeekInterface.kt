package com.evdedex.lpappointmentscheduler.views

import com.evdedex.lpappointmentscheduler.models.Day

/**
 * Told when the user picks a day in the week pager.
 */
interface LPAppointmentWeekInterface {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
