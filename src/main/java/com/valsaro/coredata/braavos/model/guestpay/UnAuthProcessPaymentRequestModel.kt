/*
 * Serializable payment request; nullable email and cardInfo have no defaults, so they must still
 * be passed.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

@Serializable
data class UnAuthProcessPaymentRequestModel(
    val banNumber: String,
    val msisdn: String,
    val email: String?,
    val amount: Double,
    val cardInfo: GuestPayMetadata?,
)
