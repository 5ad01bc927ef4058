/*
 * Presents an untyped flow as a flow of content and order-status pairs. Each collect call wraps
 * the caller's collector, so the mapping runs separately for every collection.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondaryLineCompatibilityViewModelLoadAEMInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<Any?>,
    private val model: SecondaryLineCompatibilityViewModel
) : Flow<Pair<SwitchAEMContent, OrderStatusResponse>> {
    override suspend fun collect(collector: FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>) {
        // Cast and decode failures raised in LoadAemMapCollector propagate out of this collect.
        flow.collect(LoadAemMapCollector(collector, model))
    }
}
