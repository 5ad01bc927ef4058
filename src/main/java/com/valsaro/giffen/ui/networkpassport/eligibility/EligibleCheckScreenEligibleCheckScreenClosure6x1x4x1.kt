/*
 * Zero-argument callback that runs the eSIM eligibility check on the captured view model, passing
 * it the captured Android context.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import android.content.Context

internal class EligibleCheckScreenEligibleCheckScreenClosure6x1x4x1(
    private val eligibleCheckViewModel: EligibleCheckViewModel,
    private val context: Context
) : Function0<Unit> {
    override operator fun invoke() {
        eligibleCheckViewModel.checkESIMEligibility(context)
    }
}
