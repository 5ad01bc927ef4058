/*
 * Builds the same shape as PlanViewModelOnHandlePlansUpdateClosure1x2x6: a Boolean flag paired
 * with a Nothing? value that can only be null.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlin.Pair

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x8 :
    suspend (Boolean, Nothing?) -> Pair<Boolean, Nothing?> {

    override suspend fun invoke(
        isFRPAlertRequired: Boolean,
        isSalesAsRole: Nothing?
    ) = Pair(isFRPAlertRequired, isSalesAsRole)
}
