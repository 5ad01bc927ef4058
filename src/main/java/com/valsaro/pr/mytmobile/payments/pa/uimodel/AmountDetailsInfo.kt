/*
 * Holds a payment amount breakdown as strings; the restore charge and taxes each carry a separate
 * subtext string.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

data class AmountDetailsInfo(
    val currentAmount: String,
    val pastDueAmount: String,
    val restoreCharge: String,
    val restoreChargeSubtext: String,
    val taxes: String,
    val taxesSubtext: String,
    val totalAmount: String
)
