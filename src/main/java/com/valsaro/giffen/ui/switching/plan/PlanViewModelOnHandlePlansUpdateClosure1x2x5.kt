/*
 * Suspend function that wraps an earlier Pair, typed only with star projections, together with an
 * AddPlansResponse into a new Pair, so callers must cast its elements back.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x5 :
    suspend (Pair<*, *>, AddPlansResponse) -> Pair<Pair<*, *>, AddPlansResponse> {
    override suspend fun invoke(previous: Pair<*, *>, response: AddPlansResponse): Pair<Pair<*, *>, AddPlansResponse> =
        Pair(previous, response)
}
