/*
 * Turns off the loading indicator once the switched-state flow finishes, receiving an optional
 * throwable for the outcome.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchedViewModelInitSwitchedStateClosure1x7(
    private val model: SwitchedViewModel
) : suspend (FlowCollector<Pair<OrderStatusResponse, SwitchAEMContent>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<OrderStatusResponse, SwitchAEMContent>>,
        e: Throwable?
    ) {
        // The throwable is ignored, so loading ends the same way whether e is null or holds an
        // error.
        model.onLoading(isLoading = false)
    }
}
