/*
 * Carries past-due dialog amounts as nullable strings that default to null.
 */
package com.valsaro.pr.mytmobile.payments.otp.model.app

data class OTPDetailsPastDueDialogData(
    var pastDueBalance: String? = null,
    var restoreFee: String? = null,
    var taxesAndFees: String? = null,
    var total: String? = null
)
