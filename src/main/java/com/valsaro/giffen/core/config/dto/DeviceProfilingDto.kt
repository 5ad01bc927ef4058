/*
 * Holds device profiling settings read from JSON, with SerialName mapping each snake_case key to a
 * property.
 */
package com.valsaro.giffen.core.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings each key must be present, though its
 * value may be null.
 */
@Serializable
data class DeviceProfilingDto(
    @SerialName("connection_retry_count")
    val connectionRetryCount: Int?,
    @SerialName("connection_timeout")
    val connectionTimeout: Int?,
    @SerialName("cyber_source_id")
    val cyberSourceId: String?,
    @SerialName("org_id")
    val orgId: String?,
    @SerialName("psim_cyber_source_id")
    val psimCyberSourceId: String?
)
