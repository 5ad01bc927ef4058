/*
 * Suspend function that pairs the isPrimary flag with a nullable Void result, unchanged.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanViewModelOnHandlePlansUpdateClosure1x2x3 : suspend (Boolean, Void?) -> Pair<Boolean, Void?> {
    override suspend fun invoke(isPrimary: Boolean, r: Void?): Pair<Boolean, Void?> =
        Pair(isPrimary, r)
}
