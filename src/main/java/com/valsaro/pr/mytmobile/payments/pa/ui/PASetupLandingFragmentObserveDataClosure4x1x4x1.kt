package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingPaymentMethodBladeUI

/**
 * Whether the payment last four is not empty
 */
internal class PASetupLandingFragmentObserveDataClosure4x1x4x1(
    private val uiData: LandingPaymentMethodBladeUI
) : () -> Boolean {

    /**
     * Reads paymentLastFour on every call; an empty string yields false.
     */
    override operator fun invoke(): Boolean {
        return uiData.paymentLastFour.isNotEmpty()
    }
}
