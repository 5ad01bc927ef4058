/*
 * Holds one callback slot's startTime and works out the display date and time on each read, so
 * data-class equality and copy use startTime alone.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions

import com.google.gson.annotations.Expose
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

data class AppointmentSlot(@Expose val startTime: String) {
    val date: String
        get() {
            return DateTimeUtils.formatRepCallbackAppointmentDateWithDash(startTime)
        }

    val time: String
        get() {
            return DateTimeUtils.formatRepCallbackAppointmentTime(startTime)
        }
}
