/*
 * Serializable bundle of accepted auth methods and card networks, plus whether a billing address
 * is required and which address parameters apply.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class AllowedPaymentMethodParameter(
    var allowedAuthMethods: List<AllowedAuthMethod>,
    var allowedCardNetworks: List<AllowedCardNetwork>,
    var billingAddressRequired: Boolean,
    var billingAddressParameters: BillingAddressParameter
)
