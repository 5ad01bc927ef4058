/*
 * Serializable response pairing a callback appointment status with the list of appointments it
 * returns.
 */
package com.valsaro.coredata.repcallback.model.appointment

import com.valsaro.coredata.repcallback.dto.AppointmentDto
import kotlinx.serialization.Serializable

/**
 * A missing appointment field decodes as an empty list, while an explicit null stays null.
 */
@Serializable
data class CallbackAppointments(
    val responseStatus: CallbackAppointmentStatus,
    val appointment: List<AppointmentDto>? = arrayListOf()
)
