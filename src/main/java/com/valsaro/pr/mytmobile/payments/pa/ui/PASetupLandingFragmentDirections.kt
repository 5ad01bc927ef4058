/*
 * Builds the NavDirections for the navigation actions out of the payment arrangement setup landing
 * screen, which callers hand to a NavController's navigate. Screen-local actions wrap a generated
 * action id in ActionOnlyNavDirections, while the confirmation-to-edit, error and bottom sheet
 * actions delegate to PaymentArrangementNavigationDirections. The private constructor leaves the
 * companion object as the only way in.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections
import com.valsaro.pr.mytmobile.R

@StabilityInferred(parameters = 1)
class PASetupLandingFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument bundle, so
         * these destinations get no arguments from here.
         */
        fun actionPASetupLandingFragmentToPaFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_pa_faq_fragment)

        fun actionPASetupLandingFragmentToPAConfirmationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_PAConfirmationFragment)

        fun actionPASetupLandingFragmentToPaTermsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_pa_terms_fragment)

        fun actionPASetupLandingFragmentToPASelectMethodFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_PASelectMethodFragment)

        fun actionPASetupLandingFragmentToPADeleteReviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_PADeleteReviewFragment)

        fun actionPASetupLandingFragmentToPAEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PASetupLandingFragment_to_PAEditFragment)

        /**
         * Despite the confirmation-screen name, it is offered here and just forwards to the
         * graph-level action.
         */
        fun actionPAConfirmationFragmentToPAEditFragment(): NavDirections =
            PaymentArrangementNavigationDirections.actionPAConfirmationFragmentToPAEditFragment()

        /**
         * shouldFinish defaults to false and is handed to the error action unchanged.
         */
        fun actionGlobalPAErrorFragment(shouldFinish: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAErrorFragment(shouldFinish)

        fun actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance: Boolean = false): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPAAmountDetailsBottomSheetDialog(
                isCurrentBalance
            )

        fun actionGlobalPADeletePAInfoBottomSheetDialog(): NavDirections =
            PaymentArrangementNavigationDirections.actionGlobalPADeletePAInfoBottomSheetDialog()
    }
}
