/*
 * Holds onboarding settings decoded from JSON by kotlinx.serialization; each key is optional and
 * stays null when absent, leaving defaults to the mapper.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingConfigDto (
    @SerialName("connect_timeout_ms")
    val connectTimeoutMS: Int? = null,
    @SerialName("read_timeout_ms")
    val readTimeoutMS: Int? = null,
    @SerialName("vault_enabled")
    val vaultEnabled: Boolean? = null,
)
