/*
 * Holds one SKU's availability, quantity and participation fields as a serializable checkout
 * record.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is absent.
 */
@Serializable
data class SkuDetailDto(
    val availabilityMessage: String,
    val availabilityStatus: Int,
    val quantity: QuantityDto,
    val skuId: String,
    val skuParticipation: String
)
