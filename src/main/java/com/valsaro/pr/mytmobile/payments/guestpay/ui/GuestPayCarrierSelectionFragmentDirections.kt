/*
 * Holds a navigation action that goes from the guest pay carrier selection screen to the guest pay
 * main screen, carrying no arguments.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R

class GuestPayCarrierSelectionFragmentDirections {
    companion object {
        fun actionGuestPayCarrierSelectionFragmentToGuestPayTMOMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_guestPayCarrierSelectionFragment_to_guestPayTMOMainFragment)

    }
}
