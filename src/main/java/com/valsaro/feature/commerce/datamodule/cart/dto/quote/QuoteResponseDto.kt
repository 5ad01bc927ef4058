/*
 * Serializable envelope holding one CartQuoteDto under the cart key.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.quote

import kotlinx.serialization.Serializable

@Serializable
data class QuoteResponseDto(
    val cart: CartQuoteDto
)
