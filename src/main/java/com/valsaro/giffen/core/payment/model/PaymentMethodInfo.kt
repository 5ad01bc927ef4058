/*
 * Bundles a payment method's type, nonce, optional fingerprint id and card details.
 */
package com.valsaro.giffen.core.payment.model

data class PaymentMethodInfo(
    val paymentMethodType: PaymentMethodType,
    val fingerPrintId: String? = null,
    val paymentNonce: String,
    val paymentCardInfo: PaymentCardInfo,

    )
