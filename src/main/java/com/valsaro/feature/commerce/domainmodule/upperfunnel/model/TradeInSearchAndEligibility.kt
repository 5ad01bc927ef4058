package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * Result of a trade-in search: per account, its eligibility and the devices found.
 */
data class TradeInSearchAndEligibility(
    val tradeInEligibility: List<TradeInEligibility>
)
