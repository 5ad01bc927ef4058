/*
 * Nests an existing flag pair with a second value typed Nothing?, so the outer pair's second slot
 * is always null.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlin.Pair

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x7 :
    suspend (Pair<Boolean, Nothing?>, Nothing?) -> Pair<Pair<Boolean, Nothing?>, Nothing?> {

    override suspend fun invoke(
        byodPlanResult: Pair<Boolean, Nothing?>,
        addPlansResponse: Nothing?
    ) = Pair(byodPlanResult, addPlansResponse)
}
