/*
 * Suspend two-argument function that nests an earlier flag-and-response Pair with a nullable Void
 * result into a further Pair, passing both values through untouched with no checks.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x2 :
    suspend (Pair<Boolean, BYODLinesResponse>, Void?) -> Pair<Pair<Boolean, BYODLinesResponse>, Void?> {
    override suspend fun invoke(
        flagWithResponse: Pair<Boolean, BYODLinesResponse>,
        resp: Void?,
    ): Pair<Pair<Boolean, BYODLinesResponse>, Void?> =
        Pair(flagWithResponse, resp)
}
