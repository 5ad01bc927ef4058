/*
 * Serializable request body carrying the list of trade-in transactions to check.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInSearchAndEligibilityRequestDto(
    val tradeInEligibility: List<TradeInTransactionDto>
)
