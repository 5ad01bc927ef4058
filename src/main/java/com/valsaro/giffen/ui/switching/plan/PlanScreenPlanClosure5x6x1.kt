/*
 * Forwards a click with no arguments to the view model's onSelectPlanBtnClick handler.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanScreenPlanClosure5x6x1(
    private val planViewModel: PlanViewModel,
) : Function0<Unit> {
    override fun invoke() {
        planViewModel.onSelectPlanBtnClick()
    }
}
