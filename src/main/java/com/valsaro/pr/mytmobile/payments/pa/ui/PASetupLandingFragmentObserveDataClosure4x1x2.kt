package com.valsaro.pr.mytmobile.payments.pa.ui

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Reports the select payment method click and navigates to the select method screen
 */
internal class PASetupLandingFragmentObserveDataClosure4x1x2(
    private val fragment: PASetupLandingFragment
) : (View) -> Unit {

    /**
     * Analytics is reported before navigating, so the click is logged even if navigation throws.
     */
    override operator fun invoke(view: View) {
        fragment.paAnalytics.reportSelectPaymentMethodClick()
        // Throws if the fragment has no NavController, such as when it is not hosted in a
        // navigation graph.
        fragment.findNavController()
            .navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPASelectMethodFragment())
    }
}
