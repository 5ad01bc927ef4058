/*
 * Holds an optional wait time and optional slots, each null when absent; only slots can be
 * reassigned.
 */
package com.valsaro.coredata.repcallback.model.options

import kotlinx.serialization.Serializable

@Serializable
data class AvailableAppointments(
    val estimatedWaitTime: Int? = null,
    var slots: List<AppointmentSlot>? = null
)
