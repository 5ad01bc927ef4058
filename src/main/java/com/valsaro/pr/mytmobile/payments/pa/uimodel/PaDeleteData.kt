/*
 * Holds the eligibility flags, autopay details and display strings for a payment-arrangement
 * delete. Every property has a default (false or an empty string), so an instance can be built
 * with no arguments.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

data class PaDeleteData(
    val isEligibleForPA: Boolean = false,
    val isEligibleForOtp: Boolean = false,
    val autoPayIndicator: Boolean = false,
    val autoPayDate: String = "",
    val totalDue: String = "",
    val otpMessage: String = ""
) {
    /**
     * Lists every property as name=value, in declaration order.
     */
    override fun toString(): String {
        return "PaDeleteData(" +
                "isEligibleForPA=$isEligibleForPA, " +
                "isEligibleForOtp=$isEligibleForOtp, " +
                "autoPayIndicator=$autoPayIndicator, " +
                "autoPayDate=$autoPayDate, " +
                "totalDue=$totalDue, " +
                "otpMessage=$otpMessage)"
    }
}
