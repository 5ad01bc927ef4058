/*
 * Wraps a Boolean flag and a value typed Nothing?, which can only be null, into a Pair when
 * invoked.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlin.Pair

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x6 :
    suspend (Boolean, Nothing?) -> Pair<Boolean, Nothing?> {

    override suspend fun invoke(
        isFRPAlertRequired: Boolean,
        isSalesAsRole: Nothing?
    ) = Pair(isFRPAlertRequired, isSalesAsRole)
}
