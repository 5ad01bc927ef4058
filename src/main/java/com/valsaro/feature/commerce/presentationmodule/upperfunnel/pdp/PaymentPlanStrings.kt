/*
 * Holds styled text for a payment plan's monthly payments and amount due today, both defaulting to
 * empty.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.text.AnnotatedString

data class PaymentPlanStrings(
    val monthlyPayments: AnnotatedString = AnnotatedString(""),
    val dueToday: AnnotatedString = AnnotatedString("")
)
