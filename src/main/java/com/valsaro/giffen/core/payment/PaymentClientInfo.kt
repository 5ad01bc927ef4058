/*
 * Serializable pair of application and sales-channel identifiers; the companion builds one from
 * two constants.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentClientInfo(
    val paymentApplicationID: String,
    val paymentSalesChannelID: String
) {
    /**
     * Every request instance compares equal, since both fields come from these constants.
     */
    companion object {
        const val APPLICATION_ID = "YOUR_APPLICATION_ID"
        const val CHANNEL_ID = "APP"

        // A new instance is built on every access.
        val request: PaymentClientInfo
            get() = PaymentClientInfo(
                paymentApplicationID = APPLICATION_ID,
                paymentSalesChannelID = CHANNEL_ID
            )
    }
}
