/*
 * Holds a serializable payment data request whose API versions and allowed methods are required,
 * while transaction, merchant and shipping fields default to null.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

/**
 * With default Json settings, properties left at their null default are left out when encoded.
 */
@Serializable
data class GooglePaymentDataRequest(
    var apiVersion: Int,
    var apiVersionMinor: Int,
    var allowedPaymentMethods: List<AllowedPaymentMethod>,
    var transactionInfo: TransactionInfo? = null,
    var merchantInfo: MerchantInfo? = null,
    var shippingAddressParameters: ShippingAddressParameter? = null,
    var shippingAddressRequired: Boolean? = null
)
