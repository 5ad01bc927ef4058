/*
 * Carries a card payment's required nonce and client info, plus optional entry mode, cardholder
 * name, CVV and address details.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Every field but paymentClientInfo and paymentNonce defaults to null, so serialized input may
 * leave the others out.
 */
@Serializable
data class PaymentCardInfo(
    val paymentClientInfo: PaymentRequestClientInfo,
    val paymentNonce: String,
    val entryMode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val cvv: String? = null,
    val useBillingAddressForPayment: Boolean? = null,
    val paymentAddress: PaymentAddress? = null
)
