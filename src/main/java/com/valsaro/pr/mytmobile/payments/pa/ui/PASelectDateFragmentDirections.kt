/*
 * Gives the date-selection screen its navigation actions, and each one delegates to the shared
 * PaymentArrangementNavigationDirections so that screens reaching the same destinations build the
 * same NavDirections.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

@StabilityInferred(parameters = 1)
class PASelectDateFragmentDirections private constructor() {
  companion object {
    fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

    /**
     * isCurrentBalance defaults to false and is passed unchanged to the shared factory.
     */
    fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections =
        PaymentArrangementNavigationDirections.
            actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)
  
    fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()
  
    /**
     * shouldFinish likewise defaults to false when callers omit it.
     */
    fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)
  }
}
