/*
 * Gives the terms screen its navigation actions. Each companion function forwards its arguments to
 * the function of the same name in PaymentArrangementNavigationDirections and returns that
 * NavDirections unchanged. The private constructor leaves the companion as the only way in.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections

class PATermsFragmentDirections private constructor() {
    companion object {
        /**
         * @param isCurrentBalance Default value: false
         */
        public fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false):
                NavDirections = PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance)

        public fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
                PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()

        /**
         * @param shouldFinish Default value: false
         */
        public fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
                PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

        /**
         * Also exposed here so the terms screen can start the confirmation-to-edit action through
         * this same directions object.
         */
        public fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
                PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()
    }
}
