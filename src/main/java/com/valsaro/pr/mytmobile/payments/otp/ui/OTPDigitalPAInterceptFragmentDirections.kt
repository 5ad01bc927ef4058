/*
 * Builds the argument-free navigation action from the intercept screen to the OTP landing
 * fragment; only the companion factory can create it.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

class OTPDigitalPAInterceptFragmentDirections private constructor() {
    companion object {
        fun actionOtpLandingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_otp_landing_fragment)
    }
}
