/*
 * Serializable request body naming a cart line and the protection offers to add, optionally with
 * offers to remove.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddProtectionPlanRequestDto (
    val cartId: String,
    val lineId: String,
    val offerIdsToAdd: List<String>,
    val offerIdsToRemove: List<String> = emptyList(),
    val soc: String = "",
    val planId: String = "",
)
