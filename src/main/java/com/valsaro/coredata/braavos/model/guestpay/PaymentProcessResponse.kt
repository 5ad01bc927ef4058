/*
 * Describes the decoded result of a guest payment request, with card details nested under its
 * payment method. Every property is nullable and defaults to null, so keys missing from the input
 * decode to null instead of failing.
 */
package com.valsaro.coredata.braavos.model.guestpay

import com.valsaro.coredata.braavos.model.Messages
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, which pins the wire key so that renaming a Kotlin
 * property leaves the key unchanged. Both amounts are Double, so fractional values arrive as
 * binary floating point.
 */
@Serializable
data class PaymentProcessResponse(
    @SerialName("authorizationId")
    val authorizationId: String? = null,
    @SerialName("authorizationTime")
    val authorizationTime: String? = null,
    @SerialName("authorizedAmount")
    val authorizedAmount: Double? = null,
    @SerialName("avsResponseCode")
    val avsResponseCode: String? = null,
    @SerialName("chargeAmount")
    val chargeAmount: Double? = null,
    @SerialName("cvvResponseCode")
    val cvvResponseCode: String? = null,
    @SerialName("merchantId")
    val merchantId: String? = null,
    @SerialName("messages")
    val messages: Messages? = null,
    @SerialName("paymentId")
    val paymentId: String? = null,
    @SerialName("paymentMethod")
    val paymentMethod: PaymentMethod? = null,
    @SerialName("reasonCode")
    val reasonCode: String? = null,
    @SerialName("statusCode")
    val statusCode: String? = null,
    @SerialName("statusMessage")
    val statusMessage: String? = null
) {
    /**
     * Sits at paymentMethod.creditCard in the payload. Any of its three fields may be absent.
     */
    @Serializable
    data class CreditCard(
        @SerialName("cardAlias")
        val cardAlias: String? = null,
        @SerialName("cardNumber")
        val cardNumber: String? = null,
        @SerialName("paymentMethodCode")
        val paymentMethodCode: String? = null
    )

    /**
     * Maps a payload shaped like {"creditCard": {...}}. If creditCard is missing, it is null.
     */
    @Serializable
    data class PaymentMethod(
        @SerialName("creditCard")
        val creditCard: CreditCard? = null
    )
}
