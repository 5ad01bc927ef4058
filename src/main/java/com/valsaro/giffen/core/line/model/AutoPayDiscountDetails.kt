package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

/**
 * Only paymentMethodSupportsAutoPayDiscount is nullable, so an unknown answer stays distinct from
 * false.
 */
@Serializable
public data class AutoPayDiscountDetails(
    val inThePrePolicyPeriod: Boolean,
    /** Boolean flag indicating whether the AutoPayDiscount is in the post policy period. */
    val inThePostPolicyPeriod: Boolean,
    val verifyPaymentMethodForAutoPayDiscount: Boolean,
    val paymentMethodSupportsAutoPayDiscount: Boolean?,
)
