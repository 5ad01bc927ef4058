/*
 * Serialized metrics settings: enabled is required, while the three strings default to null when
 * absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class QuantumMetricsDto(
    val enabled: Boolean,
    val subscription: String? = null,
    val uid: String? = null,
    val qmReplayUrl: String? = null
)
