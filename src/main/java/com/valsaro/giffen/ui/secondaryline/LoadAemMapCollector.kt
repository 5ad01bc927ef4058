/*
 * Adapts an untyped upstream flow to the pair collector and decodes the stored order status again
 * for every emission.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

// Pairs each AEM content with the order status decoded from the stored JSON
class LoadAemMapCollector(
    private val collector: FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>>,
    private val model: SecondaryLineCompatibilityViewModel
) : FlowCollector<Any?> {
    /**
     * Throws if the value is not SwitchAEMContent or if orderStatusResponseStr is still null. This
     * means the string must be stored before collection starts, and decoding errors also propagate
     * from here.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            value as SwitchAEMContent to model.json.decodeFromString<OrderStatusResponse>(
                model.orderStatusResponseStr!!
            )
        )
    }
}
