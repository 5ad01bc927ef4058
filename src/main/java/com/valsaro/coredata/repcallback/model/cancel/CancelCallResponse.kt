package com.valsaro.coredata.repcallback.model.cancel

import com.valsaro.coredata.repcallback.dto.ErrorsDto
import kotlinx.serialization.Serializable

/**
 * The Data Transfer Object used for deserialization
 * of the response for Cancel Call Back.
 */
@Serializable
data class CancelCallResponse(
    val errors: List<ErrorsDto>,
    val response: CancelCallAppointmentResponse
)
