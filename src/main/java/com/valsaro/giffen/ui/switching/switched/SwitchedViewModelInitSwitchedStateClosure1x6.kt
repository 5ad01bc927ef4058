/*
 * Handles a failed switched-state load by logging the error and showing the full-screen error
 * page. The page's retry action hides the page, then calls initSwitchedState to start the load
 * again.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchedViewModelInitSwitchedStateClosure1x6(
    private val model: SwitchedViewModel
) : suspend (FlowCollector<Pair<OrderStatusResponse, SwitchAEMContent>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<OrderStatusResponse, SwitchAEMContent>>,
        e: Throwable
    ) {
        TmoLog.e("Giffen initSwitchedState() error: $e")
        // Nothing is emitted or rethrown here, so the flow ends quietly and the error page is the
        // only sign of failure.
        model.onFullScreenErrorPage(
            throwable = e,
            onTryAgainAction = {
                model.onFullScreenErrorPage(show = false)
                model.initSwitchedState()
            }
        )
    }
}
