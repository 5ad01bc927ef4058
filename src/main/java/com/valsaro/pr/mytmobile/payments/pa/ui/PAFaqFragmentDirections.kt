/*
 * Exposes the navigation actions available from the FAQ screen. Each call is forwarded to the
 * matching action in PaymentArrangementNavigationDirections with the same arguments. The private
 * constructor leaves the companion functions as the only entry points.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

class PAFaqFragmentDirections private constructor() {
  companion object {
    /**
     * isCurrentBalance defaults to false and is passed through unchanged, as is shouldFinish
     * below.
     */
    public fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    public fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

    public fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

    public fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)
  }
}
