/*
 * Holds serializable discount settings: an optional policy effective date plus a required
 * recurring type and operation.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDiscountAppInfo(
    val policyEffectiveDate: String?,
    val recurringPaymentType: String,
    val recurringPaymentOperation: String,
)
