/*
 * One cancel detail entry. Only definition is read from JSON when Gson honours @Expose; the other
 * fields are skipped on input.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.cancelappointment

import com.google.gson.annotations.Expose

data class CancelAppointmentResponseResult(
    @Expose val definition: String,
    @Expose(deserialize = false) private val explanation: Any,
    @Expose(deserialize = false) private val serviceTrace: Any,
    @Expose(deserialize = false) private val subStatusCode: Any
)
