/*
 * Serializable request body holding a trade-in device's description and its quote and price
 * amounts, every field optional.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding JSON that lacks a key yields null rather than a
 * missing-field error.
 */
@Serializable
data class TradeInQuoteRequestDto(
    val deviceCarrier: String? = null,
    val deviceCondition: String? = null,
    val deviceImei: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val tradeInType: String? = null,
    val tradeInPrice: Double? = null,
    val quoteId: String? = null,
    val tradeInSalePrice: Double? = null,
    val quoteAmount: Double? = null,
    val salePrice: Double? = null,
)
