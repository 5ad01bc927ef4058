/*
 * Holds immutable display state for a payment method blade; the description, drawable and both
 * flags have defaults, so callers may pass only the name and last four.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

data class LandingPaymentMethodBladeUI(
    val paymentName: String,
    val paymentLastFour: String,
    val paymentDescription: String = "",
    val paymentDrawableResId: Int = -1,
    val isEditable: Boolean = true,
    val enableSubmitButton: Boolean = true,
)
