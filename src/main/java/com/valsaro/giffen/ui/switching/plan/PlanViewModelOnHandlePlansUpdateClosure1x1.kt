/*
 * Suspend block that emits the model's current cart id once, or throws APIException when that id
 * is null, so downstream steps never see a missing cart.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnHandlePlansUpdateClosure1x1(
    private val model: PlanViewModel,
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(model.currentCartId ?: throw APIException())
    }
}
