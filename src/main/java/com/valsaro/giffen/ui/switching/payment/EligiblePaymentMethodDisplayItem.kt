/*
 * Bundles one payment method with its display title, optional discount text and icon resource id.
 */
package com.valsaro.giffen.ui.switching.payment

data class EligiblePaymentMethodDisplayItem(
    val paymentMethodType: EligiblePaymentMethod,
    val title: String,
    val discountEligibleText: String?,
    val iconResource: Int,
)
