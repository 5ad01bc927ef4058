/*
 * Clears the view model's loading state on every call. It ignores both the collector and the
 * throwable, which may be null.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelOnMainCtaActionClosure1x5(
    private val viewModel: PaymentViewModel
) : suspend (FlowCollector<PaymentMethodInfo>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PaymentMethodInfo>, e: Throwable?) {
        viewModel.onLoading(false)
    }

}
