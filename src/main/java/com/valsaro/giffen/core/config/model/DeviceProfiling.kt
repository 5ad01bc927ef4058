/*
 * Serializable device-profiling settings; with no defaults, decoding fails if any field is absent.
 */
package com.valsaro.giffen.core.config.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceProfiling(
    val connectionRetryCount: Int,
    val connectionTimeout: Int,
    val cyberSourceId: String,
    val orgId: String,
    val psimCyberSourceId: String,
)
