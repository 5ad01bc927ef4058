/*
 * Holds a decoded appointment-options reply; appointments defaults to null, so decoding succeeds
 * when it is absent.
 */
package com.valsaro.coredata.repcallback.model.options

import kotlinx.serialization.Serializable

@Serializable
data class AppointmentOptionsResponse(
    val appointments: Appointments? = null
)
