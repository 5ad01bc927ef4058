/*
 * Models the serialized scheduling reply; errors and appointment both default to null, so either
 * key may be absent.
 */
package com.valsaro.coredata.repcallback.model.schedule

import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.dto.ErrorsDto
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleAppointmentResponse(
    val errors: List<ErrorsDto>? = null,
    val appointment: AppointmentDto? = null
)
