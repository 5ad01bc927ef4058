/*
 * Serializable wrapper that nests a ScheduleAppointmentResponse under a single response property.
 */
package com.valsaro.coredata.repcallback.model.schedule

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleCallResponse(
    val response: ScheduleAppointmentResponse
)
