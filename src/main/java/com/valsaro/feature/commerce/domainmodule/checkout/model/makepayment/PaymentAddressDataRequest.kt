/*
 * Billing address nested in a payment request; every field, including address2 and notes, is
 * non-null.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment

data class PaymentAddressDataRequest(
    val address1: String,
    val address2: String,
    val city: String,
    val country: String,
    val notes: String,
    val state: String,
    val zipCode: String
)
