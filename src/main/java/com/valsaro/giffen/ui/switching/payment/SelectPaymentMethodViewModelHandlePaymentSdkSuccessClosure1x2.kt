/*
 * Handler shaped like a flow catch block: it logs the throwable and shows the view model's full
 * screen error page without emitting anything.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SelectPaymentMethodViewModelHandlePaymentSdkSuccessClosure1x2(
    private val viewModel: SelectPaymentMethodViewModel,
) : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<String>, e: Throwable) {
        TmoLog.e("Giffen getCreditCardNonce() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
