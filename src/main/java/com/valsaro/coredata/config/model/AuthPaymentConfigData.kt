/*
 * Serializable settings: an on/off flag, connect and read timeouts in milliseconds, and a maximum
 * count of network attempts.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthPaymentConfigData(
    val enabled: Boolean,
    val connectTimeoutMS: Int,
    val readTimeoutMS: Int,
    val maxNetworkAttempts: Int
)
