/*
 * Builds navigation actions for the delete confirmation screen. Each call forwards to the shared
 * PaymentArrangementNavigationDirections and returns its NavDirections unchanged, so the
 * destinations and arguments are defined there. The returned value is meant to be passed to a
 * NavController's navigate call.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

class PADeleteConfirmationFragmentDirections {
    companion object {
        /**
         * When no argument is given, isCurrentBalance defaults to false and is forwarded as given.
         */
        fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

        /**
         * When no argument is given, shouldFinish also defaults to false.
         */
        fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

        fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

        fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
            PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
    }
}
