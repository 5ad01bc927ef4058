/*
 * Carries total-balance dialog amounts as nullable strings, adding currentBalance beside the
 * past-due breakdown.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

data class OTPDetailsTotalBalanceDialogData(
    var currentBalance: String? = null,
    var pastDueBalance: String? = null,
    var restoreFee: String? = null,
    var taxesAndFees: String? = null,
    var total: String? = null
)
