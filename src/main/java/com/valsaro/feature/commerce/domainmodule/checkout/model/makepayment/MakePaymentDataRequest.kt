/*
 * Gathers the card, cardholder, cart and nested billing address values for one payment request.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

/**
 * Every field is non-null, so each value must be supplied at construction; amount is a Double.
 */
data class MakePaymentDataRequest(
    val address: PaymentAddressDataRequest,
    val amount: Double,
    val cardNumber: String,
    val cardType: String,
    val cartId: String,
    val cvv: String,
    val expDate: String,
    val extCartId: String,
    val fingerprintId: String,
    val firstName: String,
    val fullAuthIndicator: Boolean,
    val fullName: String,
    val lastName: String
)
