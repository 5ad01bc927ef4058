/*
 * Result of a cancel-appointment call: a status code plus optional detail entries that explain it.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.cancelappointment

import com.google.gson.annotations.Expose

data class CancelAppointmentResponse(
    @Expose val detail: List<CancelAppointmentResponseResult>? = null,
    @Expose var code: Int = 0
)
