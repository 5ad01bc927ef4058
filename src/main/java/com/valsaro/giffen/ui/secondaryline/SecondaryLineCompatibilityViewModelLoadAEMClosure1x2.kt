/*
 * Handles a failure while loading AEM content by logging it and moving the view model to its
 * full-screen error page. The collector plus throwable shape matches a catch action.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineCompatibilityViewModelLoadAEMClosure1x2(private val model: SecondaryLineCompatibilityViewModel) : suspend (FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>, Throwable) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>, throwable: Throwable) {
        TmoLog.e("Giffen Error: $throwable")
        // Nothing is emitted to flowCollector, so the flow ends without a value after the error.
        model.onFullScreenErrorPage(throwable = throwable)
    }
}
