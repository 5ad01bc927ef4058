/*
 * Builds navigation directions for leaving the landing screen. Three actions carry no arguments,
 * while the payment action packs its one flag into a bundle under a fixed key.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

class OTPLandingFragmentDirections {
  data class ActionOtpSelectPaymentFragment(
    val autoOpenSelected: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_otp_select_payment_fragment

    /**
     * A new bundle is made on each read, and the flag is always written, even when false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("autoOpenSelected", this.autoOpenSelected)
        return result
      }
  }

  companion object {
    public fun actionOtpSelectDateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otp_select_date_fragment)

    public
        /**
         * Defaults to false, so callers may leave out the flag.
         */
        fun actionOtpSelectPaymentFragment(autoOpenSelected: Boolean = false): NavDirections =
        ActionOtpSelectPaymentFragment(autoOpenSelected)

    public fun actionOtpSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otp_success_fragment)

    public fun actionOtpTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otp_terms_fragment)
  }
}
