/*
 * Installment count labels whose value holds the exact text "NA" or "0", not a number.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class InstallmentPaymentCount(val value: String) {
    NA("NA"),
    ZERO("0"),
}
