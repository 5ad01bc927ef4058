/*
 * Serializable request body that asks for a plan to be added to a cart line.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.addPlan

import kotlinx.serialization.Serializable

/**
 * When decoding, absent flags and lists fall back to false or empty, but cartId, lineId,
 * offerFamilyId and soc have no default and must be present.
 */
@Serializable
data class AddPlanToCartRequestDto(
    val cartId: String,
    val deleteOldPlan: Boolean = false,
    val isGSM: Boolean = false,
    val lineId: String,
    val offerFamilyId: String,
    val soc: String,
    val wearableLineIds: List<String> = emptyList(),
    val isCsr: Boolean = false,
    val primary: Boolean = false,
    val smartPhoneApps: List<String> = emptyList(),
)
