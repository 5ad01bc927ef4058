/*
 * Suspending block that ignores its coroutine scope and only records the choose-your-plan
 * analytics event through the view model.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlinx.coroutines.CoroutineScope

internal class PlanScreenPlanClosure5x6x4(
    private val planViewModel: PlanViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        planViewModel.analyticsChooseYourPlan()
    }
}
