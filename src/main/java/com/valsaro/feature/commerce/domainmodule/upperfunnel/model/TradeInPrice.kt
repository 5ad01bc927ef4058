/*
 * A trade-in price as a numeric amount paired with its display string.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInPrice(
    val amount: Double,
    val display: String,
)
