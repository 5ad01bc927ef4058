/*
 * Holds one serializable appointment window, where a missing endTime decodes to null.
 */
package com.valsaro.coredata.repcallback.model.options

import kotlinx.serialization.Serializable

@Serializable
data class AppointmentSlot(
    val startTime: String,
    val endTime: String? = null
)
