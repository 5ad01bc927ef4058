/*
 * Zip transform for the branch that adds plans straight away; it pairs the flag, which is false
 * there, with the add-plans response.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse

internal class PlanViewModelOnDeleteLineClosure1x1x2x1x2 :
    suspend (Boolean, AddPlansResponse) -> Pair<Boolean, AddPlansResponse> {
    override suspend fun invoke(flag: Boolean, response: AddPlansResponse): Pair<Boolean, AddPlansResponse> =
        Pair(flag, response)
}
