/*
 * Holds optional payment balances, dates and transaction type for kotlinx serialization; each
 * field defaults to null, so missing keys decode as null.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentDetailsModel(
    val pastDueBalance: Float? = null,
    val paymentDueDate: String? = null,
    val totalBalanceDue: Float? = null,
    val transactionType: String? = null,
    val paymentDate: String? = null
) {
}
