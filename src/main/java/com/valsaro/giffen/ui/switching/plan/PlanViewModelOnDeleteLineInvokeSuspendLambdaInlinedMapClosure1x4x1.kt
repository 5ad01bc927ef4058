/*
 * Turns a Unit flow into a flow of inner flows carrying a success flag and an optional
 * AddPlansResponse. Collecting it collects the upstream flow, handing each Unit to a
 * DeleteLineCollector built from the model, cart id and line id.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanViewModelOnDeleteLineInvokeSuspendLambdaInlinedMapClosure1x4x1(
    private val flow: Flow<Unit>,
    private val model: PlanViewModel,
    private val cartId: String,
    private val lineId: String,
) : Flow<Flow<Pair<Boolean, AddPlansResponse?>>> {
    override suspend fun collect(collector: FlowCollector<Flow<Pair<Boolean, AddPlansResponse?>>>) {
        flow.collect(DeleteLineCollector(collector, model, cartId, lineId))
    }
}
