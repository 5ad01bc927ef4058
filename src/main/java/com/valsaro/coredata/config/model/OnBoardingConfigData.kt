/*
 * Holds onboarding connection and read timeouts in milliseconds and a vault flag, decodable with
 * kotlinx.serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingConfigData(
    val connectTimeoutMS: Int,
    val readTimeoutMS: Int,
    val vaultEnabled: Boolean
)
