/*
 * Serializable response body carrying an account number, a device IMEI and its trade-in quotes.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateQuoteResponseDto(
    val accountNumber: String,
    val imei: String,
    val tradeInQuotes: List<TradeInQuoteDto>,
)
