/*
 * Switches the view model's loading indicator on. The single collector parameter matches an
 * onStart action, which runs before upstream values arrive.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineCompatibilityViewModelLoadAEMClosure1x3(private val model: SecondaryLineCompatibilityViewModel) : suspend (FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>) -> Unit {
    /**
     * Emits nothing, so downstream sees no extra value.
     */
    override suspend operator fun invoke(flowCollector: FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>) {
        model.onLoading(true)
    }
}
