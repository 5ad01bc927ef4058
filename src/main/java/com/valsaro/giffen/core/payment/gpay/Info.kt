/*
 * Mutable serializable card info: network, card details string and a billing address that may be
 * null.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class Info
    (
    var cardNetwork : AllowedCardNetwork,
    var cardDetails : String,
    var billingAddress: BillingAddress?
)
