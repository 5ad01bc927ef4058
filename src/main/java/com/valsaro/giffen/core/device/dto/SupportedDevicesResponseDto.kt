/*
 * Serializable wrapper that holds only the list of supported phone models in a response.
 */
package com.valsaro.giffen.core.device.dto

import kotlinx.serialization.Serializable

@Serializable
data class SupportedDevicesResponseDto(
    val phoneModelList: List<SupportedPhoneModel>
)
