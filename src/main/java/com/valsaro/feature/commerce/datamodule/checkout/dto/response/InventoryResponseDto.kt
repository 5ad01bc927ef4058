/*
 * Serializable wrapper for a checkout inventory response, whose list may be null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class InventoryResponseDto(
    val inventory: List<InventoryDto>?
)
