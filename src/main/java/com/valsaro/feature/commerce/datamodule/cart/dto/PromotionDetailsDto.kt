/*
 * Serializable cart promotion payload, where the promotion id may be absent and the applicable
 * devices list is required.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class PromotionDetailsDto(
    val promoId: String? = null,
    val applicableDevices: List<ApplicableDevicesDto>
)
