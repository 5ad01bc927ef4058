/*
 * Provides the same navigation actions from the delete info bottom sheet. Each one forwards to
 * PaymentArrangementNavigationDirections, so its targets and arguments match the confirmation
 * screen's directions exactly.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

class PADeletePAInfoBottomSheetDialogDirections {
    companion object {
        /**
         * The isCurrentBalance argument defaults to false when it is omitted.
         */
        fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

        /**
         * The shouldFinish argument defaults to false and is passed through unchanged.
         */
        fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

        fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

        fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
            PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
    }
}
