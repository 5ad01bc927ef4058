/*
 * Kotlinx-serializable response holding status, eligibility flags, autopay fields and amounts due,
 * with an optional nested OtpDetails; defaults let missing keys decode to empty, false, zero or
 * null.
 */
package com.valsaro.coredata.braavos.model.pa

import kotlinx.serialization.Serializable

@Serializable
data class DeletePaymentArrangementResponse(
    val status: String = "",
    val isEligibleForPA: Boolean = false,
    val isEligibleForOtp: Boolean = false,
    val autoPayIndicator: Boolean = false,
    val autoPayDate: String = "",
    val totalDue: String = "",
    val otpDetails: OtpDetails? = null
) {
    @Serializable
    data class OtpDetails(
        val pastDue: Float = 0.0f,
        val billDueDate: String = ""
    )
}
