/*
 * Maps the required serialized key OTHER to its available appointments, and decoding fails without
 * it.
 */
package com.valsaro.coredata.repcallback.model.options

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Appointments(
    @SerialName("OTHER")
    val other: AvailableAppointments
)
