/*
 * Carries a priced trade-in quote for one device, with its identifiers, make, model, carrier and
 * condition.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds a serializer here, so TradeInPrices must be serializable too for
 * this to compile.
 */
@Serializable
public data class TradeInQuote(
    val quoteAmount: Double,
    val tradeInPrices: TradeInPrices,
    val quoteId: String,
    val deviceImei: String,
    val deviceCarrier: String,
    val deviceMake: String,
    val deviceModel: String,
    val tradeInType: String,
    val deviceCondition: String
)
