/*
 * Handles an exception raised while processing the main call-to-action by logging it and showing
 * the full-screen error page. Nothing is emitted, so no payment method reaches the collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelOnMainCtaActionClosure1x4(
    private val viewModel: PaymentViewModel
) : suspend (FlowCollector<PaymentMethodInfo>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<PaymentMethodInfo>,
        e: Throwable
    ) {
        TmoLog.e("onMainCtaAction exception: $e")

        viewModel.onFullScreenErrorPage(
            throwable = e
        )
    }

}
