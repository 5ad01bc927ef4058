/*
 * Holds the order that a checkout response decodes to, with its quote kept as the nested cart DTO.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.datamodule.cart.dto.quote.CartQuoteDto
import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseDto(
    val orderId: String,
    val externalOrderNumber: String,
    val orderNumber: String,
    val quote: CartQuoteDto,
)
