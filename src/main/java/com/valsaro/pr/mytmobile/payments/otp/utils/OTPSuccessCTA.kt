/*
 * Pairs each success-screen action (PA, OTP, CLOSE) with two string resources: the button text and
 * its control name.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

import androidx.annotation.StringRes
import com.valsaro.pr.mytmobile.R

enum class OTPSuccessCTA(@StringRes val ctaText: Int, @StringRes val controlName: Int) {
    PA(R.string.otp_success_button_pa, R.string.button_success_pa_button_done_control_name),
    OTP(R.string.otp_success_button_otp, R.string.button_success_otp_button_done_control_name),
    CLOSE(R.string.payments_success_done, R.string.button_success_ok_button_done_control_name),
}
