/*
 * Joins the flag-and-BYOD-lines pair with a non-null add-plans response, producing the nested pair
 * shape that PlansUpdateResultCollector.emit destructures.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlin.Pair

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x9 :
    suspend (Pair<Boolean, BYODLinesResponse?>, AddPlansResponse) -> Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse> {

    override suspend fun invoke(
        byodPlanResult: Pair<Boolean, BYODLinesResponse?>,
        addPlansResponse: AddPlansResponse
    ) = Pair(byodPlanResult, addPlansResponse)
}
