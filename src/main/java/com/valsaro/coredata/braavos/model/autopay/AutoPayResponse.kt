/*
 * Models a decoded auto-pay response, nesting the reason, status, status body and payment records
 * as serializable types.
 */
package com.valsaro.coredata.braavos.model.autopay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AutoPayResponse(
    val msisdn: String?,
    val reason: Reason?,
    val status: Status?,
    val statusBody: StatusBody?,
    val payment: List<Payment>?,
    val paymentId: String?
) {
    @Serializable
    data class Reason(
        val reasonCode: String?,
    )

    @Serializable
    data class Status(
        val statusCode: String?,
    )

    @Serializable
    data class StatusBody(
        val reasonDescription: String?,
    )

    @Serializable
    data class Payment(
        val applicationName: String?,
        val uiAction: String?,
        val uiMessage: String?,
        val uiShortCode: String?
    )
}
