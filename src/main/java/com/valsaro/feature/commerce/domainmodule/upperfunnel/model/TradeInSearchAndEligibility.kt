package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * Result of a trade-in search: per account, its eligibility and the devices found.
 */
@Serializable
data class TradeInSearchAndEligibility(
    val tradeInEligibility: List<TradeInEligibility>
)
