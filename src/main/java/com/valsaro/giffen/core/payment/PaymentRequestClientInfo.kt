/*
 * Holds the application and sales-channel ids sent with a payment request, plus a fallback value.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequestClientInfo(
    val paymentApplicationId: String,
    val paymentSalesChannelId: String
) {
    companion object {
        /**
         * A computed getter, so each access builds a new instance; its channel string matches
         * SalesChannelId.APP.value.
         */
        val default: PaymentRequestClientInfo
            get() = PaymentRequestClientInfo("PAYMENT_APPLICATION_ID", "APP")
    }
}
