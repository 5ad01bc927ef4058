package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * The trade-in transactions whose devices are searched and checked for eligibility.
 */
@Serializable
data class TradeInSearchAndEligibilityRequest(
    val tradeInEligibility: List<TradeInTransaction>
)
