/*
 * Serializable response body listing eligibility entries, which toModel turns into domain objects.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInSearchAndEligibilityResponseDto(
    val tradeInEligibility: List<TradeInEligibilityDto>
)
