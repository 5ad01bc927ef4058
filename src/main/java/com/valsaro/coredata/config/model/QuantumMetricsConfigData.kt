/*
 * Serializable config holder: an enabled flag plus three string settings, read through
 * kotlinx.serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class QuantumMetricsConfigData(
    val enabled: Boolean,
    val subscription: String,
    val uid: String,
    val qmReplayUrl: String
)
