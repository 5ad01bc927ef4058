/*
 * Carries auth payment settings deserialized from snake_case JSON keys; every field is nullable
 * and stays null when its key is missing.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthPaymentConfigDto(
    @SerialName("enabled") val enabled: Boolean? = null,
    @SerialName("connect_timeout_ms") val connectTimeoutMS: Int? = null,
    @SerialName("read_timeout_ms") val readTimeoutMS: Int? = null,
    @SerialName("max_network_attempts") val maxNetworkAttempts: Int? = null
)
