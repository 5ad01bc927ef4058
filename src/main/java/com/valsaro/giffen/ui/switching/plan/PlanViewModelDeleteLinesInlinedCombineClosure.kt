// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.giffen.ui.switching.plan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Joins the per-line delete flows into one Unit flow. Following combine semantics, it emits only
 * once every flow has emitted, and an exception from any flow ends collection.
 */
class PlanViewModelDeleteLinesInlinedCombineClosure(private val flows: Array<Flow<Unit>>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        combineInternal(collector, flows, DeleteLinesCombineArrayFactory(flows), DeleteLinesCombineTransform())
    }
}
