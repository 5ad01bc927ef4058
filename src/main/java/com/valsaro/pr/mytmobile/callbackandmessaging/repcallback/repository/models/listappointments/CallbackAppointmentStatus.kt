/*
 * Response status for an appointment listing: a code plus detail entries, both readable but set
 * only by deserialization.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments

import com.google.gson.annotations.Expose

class CallbackAppointmentStatus {
    @Expose
    var code: String? = null
        private set

    @Expose
    var detail: List<CallbackAppointmentStatusDetail>? = null
        private set
}
