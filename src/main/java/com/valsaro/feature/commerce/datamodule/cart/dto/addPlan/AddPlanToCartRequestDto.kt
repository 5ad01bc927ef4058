package com.valsaro.feature.commerce.datamodule.cart.dto.addPlan

import kotlinx.serialization.Serializable

/**
 * Property names serialize as JSON keys, so renaming one changes the request.
 */
@Serializable
data class AddPlanToCartRequestDto(
    val cartId: String,
    val deleteOldPlan: Boolean,
    val isGSM: Boolean,
    val lineId: String,
    val offerFamilyId: String,
    val soc: String,
    val wearableLineIds: List<String>
)
