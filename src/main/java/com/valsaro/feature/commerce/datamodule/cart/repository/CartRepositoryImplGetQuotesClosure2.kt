/*
 * Maps a QuoteResponseDto to a CartQuote by converting only its nested cart field, so no other
 * part of the response is read.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.quote.QuoteResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.quote.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

internal object CartRepositoryImplGetQuotesClosure2 : (QuoteResponseDto) -> CartQuote {
    override fun invoke(it: QuoteResponseDto): CartQuote {
        return it.cart.toModel()
    }
}
