/*
 * Shaped like an onCompletion block: it turns off the view model's loading state whether the flow
 * ended normally (null) or failed.
 */
package com.valsaro.giffen.ui.switching.payment

import kotlinx.coroutines.flow.FlowCollector

internal class SelectPaymentMethodViewModelHandlePaymentSdkSuccessClosure1x3(
    private val viewModel: SelectPaymentMethodViewModel,
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(flow: FlowCollector<String>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
