/*
 * Serializable request body carrying one sku and its list of compatiblePlanSoc strings.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

@Serializable
data class AccountDevicesRequestDto(
    val compatiblePlanSoc: List<String>,
    val sku: String,
)
