/*
 * Handles a final error from the order-status flow: it logs the error, shows the full-screen error
 * page, clears loading and records an analytics error event.
 */
package com.valsaro.giffen.ui.instruction

import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ActivateESimViewModelOnActivateLineActionClosure1x1x4(
    private val viewModel: ActivateESimViewModel,
    private val scope: CoroutineScope
) : suspend (FlowCollector<OrderStatusResponse>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<OrderStatusResponse>, e: Throwable) {
        TmoLog.e("Giffen onActivateLineAction error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
        viewModel.onLoading(isLoading = false)
        viewModel.analyticsESIMInstructionUseCase.analyticsESIMError()
        // Cancels the scope given at construction rather than the collector, which ends other
        // coroutines in that scope once the error has been reported.
        scope.cancel("APIException catch")
    }
}
