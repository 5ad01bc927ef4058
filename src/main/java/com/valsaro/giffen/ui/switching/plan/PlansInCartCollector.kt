/*
 * Collector that, for every Unit it receives, asks the model for an add-plans flow for the fixed
 * cart id and index. It then forwards that flow itself downstream, not its values.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlansInCartCollector(
    private val collector: FlowCollector<Flow<AddPlansResponse>>,
    private val model: PlanViewModel,
    private val cartId: String,
    private val index: Int,
) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(model.addPlansInCartFlow(cartId, index))
    }
}
