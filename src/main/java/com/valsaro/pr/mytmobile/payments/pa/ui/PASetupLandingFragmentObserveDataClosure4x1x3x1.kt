/*
 * Wraps one LandingPaymentMethodBladeUI in a zero-argument Boolean check that rereads paymentName
 * on each call.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingPaymentMethodBladeUI

/**
 * Whether the payment name is not empty
 */
internal class PASetupLandingFragmentObserveDataClosure4x1x3x1(
    private val uiData: LandingPaymentMethodBladeUI
) : () -> Boolean {

    override operator fun invoke(): Boolean {
        // Whitespace-only names still count.
        return uiData.paymentName.isNotEmpty()
    }
}
