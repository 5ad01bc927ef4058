/*
 * Supplies the argument-free navigation action from the account screen to the pay-bill screen.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

public class GuestPayTMOAccountFragmentDirections private constructor() {
  public companion object {
    /**
     * The action carries no Bundle arguments, so the destination must not require any.
     */
    public fun actionGuestPayTMOAccountFragmentToGuestPayTMOPayBillFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_guestPayTMOAccountFragment_to_guestPayTMOPayBillFragment)
  }
}
