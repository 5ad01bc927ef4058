/*
 * Groups styled full price, optional payment-plan text (null by default) and plain fine print for
 * display.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.text.AnnotatedString

data class PriceStrings(
    val fullPrice: AnnotatedString = AnnotatedString(""),
    val paymentPlanStrings: PaymentPlanStrings? = null,
    val finePrint: String = ""
)
