/*
 * Serializable appointment status with status detail entries and a code, which decodes as 0L when
 * absent.
 */
package com.valsaro.coredata.repcallback.model.appointment

import com.valsaro.coredata.repcallback.dto.ResponseStatusDetailDto
import kotlinx.serialization.Serializable

@Serializable
data class CallbackAppointmentStatus(
    val detail: List<ResponseStatusDetailDto>,
    val code: Long = 0L
)
