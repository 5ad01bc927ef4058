/*
 * Top-level appointment listing response. The status and the appointment list are read; the other
 * fields are skipped on input when Gson honours @Expose.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments

import com.google.gson.annotations.Expose

/**
 * Kotlin callers that leave out appointment get an empty list.
 */
data class CallbackAppointments(
    @Expose
    val responseStatus: CallbackAppointmentStatus,
    @Expose
    val appointment: List<CallbackAppointmentInformation>? = ArrayList(),
    @Expose(deserialize = false)
    private val serviceTransactionId: Any?,
    @Expose(deserialize = false)
    private val customer: Any?,
    @Expose(deserialize = false)
    private val agent: Any?,
    @Expose(deserialize = false)
    private val header: Any
)
