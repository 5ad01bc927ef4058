/*
 * Lists the actions reachable from the error screen, and each one forwards to
 * PaymentArrangementNavigationDirections. Unlike the edit screen's directions, it offers no
 * select-date action.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

/**
 * The private constructor blocks instances, so all actions are accessed through the companion
 * object.
 */
class PAErrorFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

    /**
     * With the default false, the error screen pops back instead of finishing the activity.
     */
    fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

    fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
  }
}
