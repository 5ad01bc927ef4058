/*
 * Checkout response inventory for one storeId; no field is nullable or has a default, so decoding
 * fails when any field is absent.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class InventoryDto(
    val displayMode: String,
    val skuDetails: List<SkuDetailDto>,
    val storeId: String,
    val storeParticipation: String
)
