/*
 * Serializable request body that pairs the OS name with client and purpose info, and its companion
 * supplies a prefilled instance.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    val osName: String,
    val paymentClientInfo: PaymentClientInfo,
    val paymentPurposeInfo: PaymentPurposeInfo,
) {
    companion object {
        const val OS_NAME = "Android"
        /**
         * The getter builds a new instance on each access and reads PaymentClientInfo.request and
         * PaymentPurposeInfo.request again every time.
         */
        val request: PaymentMethodsRequest
            get() = PaymentMethodsRequest(
                osName = OS_NAME,
                paymentClientInfo = PaymentClientInfo.request,
                paymentPurposeInfo = PaymentPurposeInfo.request,
            )
    }
}
