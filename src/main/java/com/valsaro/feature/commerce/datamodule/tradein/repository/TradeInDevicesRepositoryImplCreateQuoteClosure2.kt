/*
 * Maps a quote-creation response DTO to a TradeInQuote, so callers get either a quote or a
 * failure.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.toModel
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote

internal object TradeInDevicesRepositoryImplCreateQuoteClosure2 : (CreateQuoteResponseDto) -> TradeInQuote {
    override fun invoke(it: CreateQuoteResponseDto): TradeInQuote {
        // A null result from toModel becomes a thrown Throwable instead of a null quote.
        return it.toModel() ?: throw Throwable("Unable to create Quote")
    }
}
