/*
 * Handles a failure in the payment data flow by logging the error and then showing the view
 * model's full-screen error page with a retry action.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/** Handles error during payment data fetch */
internal class PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x3(
    private val model: PaymentAndBillingViewModel
) : suspend (FlowCollector<Pair<ProfileResponseDto, SwitchAEMContent>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<ProfileResponseDto, SwitchAEMContent>>,
        e: Throwable
    ) {
        // Only the exception message is logged, not the stack trace.
        TmoLog.e("GiffenfetchPaymentData exception=" + e.message)
        // The retry hides the error page before calling fetchPaymentAndBillingData again. The
        // collector gets no fallback value, so the flow emits nothing after the error.
        model.onFullScreenErrorPage(throwable = e, onTryAgainAction = {
            // Retries payment and billing data fetch
            model.onFullScreenErrorPage(show = false)
            model.fetchPaymentAndBillingData()
        })
    }
}
