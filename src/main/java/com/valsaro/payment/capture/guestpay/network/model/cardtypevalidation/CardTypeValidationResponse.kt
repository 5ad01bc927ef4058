/*
 * Decodes a card type validation reply; no field has a default, so a missing field makes kotlinx
 * decoding fail.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardTypeValidationResponse(
    val status: String,
    val cardType: String,
    val category: String,
    val paymentMethodCode: String,
    val securityCodeLength: String,
    val cardLength: CardLength,
    val countryCode: String
)
