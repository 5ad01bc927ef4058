/*
 * Wraps a payment reply: an optional fraud result and an optional list of payments.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

data class MakePaymentResponse(
    val fraud: Fraud?,
    val payments: List<Payment>?
)
