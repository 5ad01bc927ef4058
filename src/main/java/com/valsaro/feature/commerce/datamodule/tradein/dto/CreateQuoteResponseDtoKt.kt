/*
 * Converts a create-quote response into a domain TradeInQuote, taking the first quote in the list
 * plus the response's IMEI. The list price and sale price are both built from that quote's amount,
 * each paired with the same fixed second string.
 */
@file:JvmName("CreateQuoteResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.tradein.dto

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote

fun CreateQuoteResponseDto.toModel(): TradeInQuote? {
    // An empty quote list returns null instead of throwing, and any quotes after the first are
    // ignored.
    val dto = tradeInQuotes.firstOrNull() ?: return null
    return TradeInQuote(
        quoteAmount = dto.quoteAmount,
        tradeInPrices = TradeInPrices(
            listPrice = TradeInPrice(dto.quoteAmount, "$0.00"),
            salePrice = TradeInPrice(dto.quoteAmount, "$0.00")
        ),
        quoteId = dto.quotationId,
        deviceImei = imei,
        deviceCarrier = dto.serviceProvider,
        deviceMake = dto.manufacturer,
        deviceModel = dto.model,
        tradeInType = dto.programType,
        // A missing or zero damage fee means the device is in good condition
        deviceCondition = if ((dto.damageFee ?: 0.0) == 0.0) "GOOD" else "BAD"
    )
}
