/*
 * Forwards each navigation action requested from the confirmation screen to
 * PaymentArrangementNavigationDirections and returns its NavDirections unchanged; being in a
 * companion object, these can be called without an instance.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

public class PAConfirmationFragmentDirections {
  public companion object {
    public fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

    /**
     * isCurrentBalance defaults to false and is passed through as the action's argument.
     */
    public fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    public fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

    /**
     * When omitted, shouldFinish is passed as false.
     */
    public fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)
  }
}
