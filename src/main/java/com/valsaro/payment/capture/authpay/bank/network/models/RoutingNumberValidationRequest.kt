/*
 * Serializable holder for the routing number to validate, which is null unless given.
 */
package com.valsaro.payment.capture.authpay.bank.network.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoutingNumberValidationRequest(
    val routingNumber: String? = null
)
