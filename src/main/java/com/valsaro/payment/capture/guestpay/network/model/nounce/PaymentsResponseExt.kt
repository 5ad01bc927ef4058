/*
 * Wraps an optional errors object, left null when the field is absent.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentsResponseExt(
    val errors: ResponseError? = null
)
