/*
 * Forwards each action string it is invoked with, unchanged, to the view model's analytics call.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanScreenPlanMainLayoutClosure1x2x1x1x1x2(
    private val viewModel: PlanViewModel
): Function1<String, Unit> {
    override fun invoke(action: String) {
        viewModel.analyticsCallCareForPlanAction(action)
    }
}
