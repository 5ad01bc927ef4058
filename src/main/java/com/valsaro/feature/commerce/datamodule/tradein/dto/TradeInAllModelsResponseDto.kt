/*
 * Serializable response that wraps the list of product offering DTOs.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInAllModelsResponseDto(
    val productOfferings: List<ProductOfferingDto>
)
