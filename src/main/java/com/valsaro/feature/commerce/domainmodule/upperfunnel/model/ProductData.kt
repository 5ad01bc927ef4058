/*
 * Holds one device's details as a kotlinx-serializable record: identifiers and display text, a
 * required standard trade-in price, and optional discount and promotional values that default to
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductData(
    val carrier : String,
    val make : String,
    val model : String,
    val memoryCapacity : String,
    val color : String,
    val imei : String,
    val imageUrl : String,
    val lineName : String,
    val lineNumber : String,
    val serialNumber : String,
    val standardTradeInPrice : Double,
    val discountValue: TradeInPrice? = null,
    val promotionalValue: TradeInPrice? = null,
    val modelName: String
)
