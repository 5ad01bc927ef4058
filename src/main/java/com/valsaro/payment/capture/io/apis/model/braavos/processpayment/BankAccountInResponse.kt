/*
 * Bank account details read from a process-payment response; each field defaults to null when
 * absent from the JSON.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.processpayment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankAccountInResponse(
    val accountNumber: String? = null,
    val routingNumber: String? = null,
    val paymentMethodCode: String? = null
)
