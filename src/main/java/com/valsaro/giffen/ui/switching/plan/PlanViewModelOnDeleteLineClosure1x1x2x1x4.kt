/*
 * Zip transform for the branch that deletes surplus lines first; it pairs that branch's false flag
 * with the add-plans response.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse

internal class PlanViewModelOnDeleteLineClosure1x1x2x1x4 :
    suspend (Boolean, AddPlansResponse) -> Pair<Boolean, AddPlansResponse> {
    override suspend fun invoke(flag: Boolean, response: AddPlansResponse): Pair<Boolean, AddPlansResponse> =
        Pair(flag, response)
}
