/*
 * Turns a Unit flow into a flow of AddPlansResponse flows by collecting the upstream through a
 * PlansInCartCollector. Each upstream Unit therefore triggers one new addPlansInCartFlow call for
 * the same cart and index.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlansInCartFlow(
    private val flow: Flow<Unit>,
    private val model: PlanViewModel,
    private val cartId: String,
    private val index: Int,
) : Flow<Flow<AddPlansResponse>> {
    override suspend fun collect(collector: FlowCollector<Flow<AddPlansResponse>>) {
        flow.collect(PlansInCartCollector(collector, model, cartId, index))
    }
}
