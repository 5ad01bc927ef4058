/*
 * Groups a description, a GPayPaymentType and an Info into one mutable serializable record, so
 * both nested types must also be serializable.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodData(
    var description: String,
    var type: GPayPaymentType,
    var info: Info
)
