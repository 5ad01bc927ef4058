/*
 * Holds immutable data for an OTP banner: icon, message, and details of one installment.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

data class OTPBannerInfo(
    val iconResId: Int,
    val iconContentDescription: String,
    val message: String,
    val installmentDate: String,
    val installmentAmount: Float,
    val isLastInstallment: Boolean,
    val otpScreenBannerContent: String
)
