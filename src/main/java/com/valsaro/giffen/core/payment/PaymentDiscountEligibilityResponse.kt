/*
 * Serializable response body that wraps a single PaymentInfo under the key "payment".
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDiscountEligibilityResponse (
    val payment: PaymentInfo
)
