/*
 * Exposes the navigation actions available from the payment arrangement edit screen as
 * NavDirections values, which carry an action id and arguments for a NavController to follow. Most
 * methods forward to PaymentArrangementNavigationDirections, so the global actions and the
 * confirmation-to-edit action are built in one shared place. Only the select-date action is built
 * here.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections
import com.valsaro.pr.mytmobile.R

/**
 * The private constructor blocks instances, so every action is reached through the companion
 * object.
 */
class PAEditFragmentDirections private constructor() {
  companion object {
    /**
     * isCurrentBalance defaults to false and is passed through unchanged.
     */
    fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
        NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

    fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

    fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
        PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

    /**
     * Carries only the action id, with no arguments.
     */
    fun actionPAEditFragmentToPASelectDateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_PAEditFragment_to_PASelectDateFragment)

    fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
        PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
  }
}
