/*
 * Builds the navigation actions used from the delete review screen, exposed through a companion
 * object because the class has a private constructor. One action is local to this screen, and the
 * rest forward to the shared payment arrangement graph.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class PADeleteReviewFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry no arguments, just the action id to the confirmation screen.
     */
    fun actionPADeleteReviewFragmentToPADeleteConfirmationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_PADeleteReviewFragment_to_PADeleteConfirmationFragment)

    fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections = PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

    /**
     * Forwards to the graph-wide error action; shouldFinish defaults to false when omitted.
     */
    fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

    /**
     * isCurrentBalance defaults to false and is passed through unchanged as the bottom sheet's
     * argument.
     */
    fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections = PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()
  }
}
