package com.valsaro.coredata.repcallback.model.cancel

import kotlinx.serialization.Serializable

/**
 * Response model for the cancel call (appointment) API.
 */
@Serializable
data class CancelCallAppointmentResponse(
    val responseStatus: CancelCallResponseStatus
)
