/*
 * Offers the navigation actions available from the amount details sheet. Its constructor is
 * private, so it is used only through its companion functions. Each function delegates to
 * PaymentArrangementNavigationDirections and passes any argument through unchanged.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

class PAAmountDetailsBottomSheetDialogDirections private constructor() {
    companion object {
        fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections {
            return PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
        }

        fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections {
            return PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()
        }

        /**
         * The default of false matches the default in PAAmountDetailsBottomSheetDialogArgs, so
         * omitting the argument hides the current-balance group.
         */
        fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance : Boolean = false): NavDirections {
            return PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)
        }
        fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections {
            return PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)
        }
    }
}
