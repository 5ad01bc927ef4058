/*
 * Defines the serializable shape of a payment-methods response, grouping account fields with
 * nested Ctas, autopay, payment and business models.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode as null rather than
 * failing deserialization.
 */
@Serializable
@Keep
data class PaymentMethodsV2ResponseModel(
    val nameOnAccount: String? = null,
    val banNumber: String? = null,
    val ctas: Ctas? = null,
    val autoPayDetails: AutoPayDetails? = null,
    val paymentDetails: PaymentDetailsModel? = null,
    val paymentMethods: PaymentDetails? = null,
    val bussinessDetails: BusinessDetailsModel? = null,
)
