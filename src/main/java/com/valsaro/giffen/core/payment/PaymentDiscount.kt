/*
 * Serializable pair of discount-eligibility indicators, both kept as plain strings.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDiscount(
    val discountEligibilityDecisionIndicator: String,
    val paymentMethodDiscountEligibilityIndicator: String
)
