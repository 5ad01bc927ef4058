/*
 * Serializable result of adding a payment method: status plus optional reason code and
 * description.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is absent.
 */
@Keep
@Serializable
data class AddPaymentMethodResponse(
    val status: String? = null,
    val reasonCode: String? = null,
    val reasonDescription: String? = null
)
