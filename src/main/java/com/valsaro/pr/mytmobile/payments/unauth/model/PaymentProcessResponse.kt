/*
 * Holds the result of a payment processing call. Every field is nullable and defaults to null, so
 * any of them may be absent. Amounts are Doubles, and the codes and messages stay raw strings.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class PaymentProcessResponse(
    val authorizationId: String? = null,
    val authorizationTime: String? = null,
    val authorizedAmount: Double? = null,
    val avsResponseCode: String? = null,
    val chargeAmount: Double? = null,
    val cvvResponseCode: String? = null,
    val merchantId: String? = null,
    val messages: Messages? = null,
    val paymentId: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val reasonCode: String? = null,
    val statusCode: String? = null,
    val statusMessage: String? = null
) : TmoModel()
