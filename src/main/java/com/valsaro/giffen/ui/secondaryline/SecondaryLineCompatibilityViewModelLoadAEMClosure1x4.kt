/*
 * Switches the loading indicator off. The nullable throwable matches an onCompletion action, which
 * receives null on normal completion and the cause otherwise.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineCompatibilityViewModelLoadAEMClosure1x4(private val model: SecondaryLineCompatibilityViewModel): suspend (FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>, Throwable?) -> Unit {
    /**
     * The throwable is ignored, so loading turns off whatever the outcome.
     */
    override suspend operator fun invoke(flowCollector: FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>, throwable: Throwable?) {
        model.onLoading(false)
    }
}
