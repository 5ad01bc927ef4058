/*
 * Serializable pair of trade-in prices, holding a list price and a sale price.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInPrices(
    val listPrice: TradeInPrice,
    val salePrice: TradeInPrice
)
