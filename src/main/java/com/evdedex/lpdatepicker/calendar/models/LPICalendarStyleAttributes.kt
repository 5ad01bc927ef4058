package com.evdedex.lpdatepicker.calendar.models

/**
 * Style settings of the date range calendar.
 */
interface LPICalendarStyleAttributes {

    /**
     * How taps select dates: SINGLE picks one date (start and end are the same day); FREE_RANGE
     * picks a start date and then an end date on or after it.
     */
    enum class DateSelectionMode {
        SINGLE,
        FREE_RANGE
    }
}
