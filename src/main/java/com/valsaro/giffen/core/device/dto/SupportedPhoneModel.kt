package com.valsaro.giffen.core.device.dto

import kotlinx.serialization.Serializable

/**
 * One phone model that the supported-devices lookup returns.
 */
@Serializable
data class SupportedPhoneModel(
    val phoneModel: String
)
