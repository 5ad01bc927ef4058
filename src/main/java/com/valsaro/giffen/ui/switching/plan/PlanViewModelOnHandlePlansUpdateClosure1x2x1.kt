/*
 * Suspend two-argument function that joins the isPrimary flag and a BYODLinesResponse into one
 * Pair, returning both inputs unchanged and in that order.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x1 :
    suspend (Boolean, BYODLinesResponse) -> Pair<Boolean, BYODLinesResponse> {
    override suspend fun invoke(
        isPrimary: Boolean,
        response: BYODLinesResponse,
    ): Pair<Boolean, BYODLinesResponse> =
        Pair(isPrimary, response)
}
