/*
 * Dropdown handler that passes the chosen PlanSocName to the view model's planTwoDropdownClick
 * handler.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanScreenPlanClosure7x2(
    private val planViewModel: PlanViewModel,
) : Function1<PlanViewModel.PlanSocName, Unit> {
    override fun invoke(
        planSocName: PlanViewModel.PlanSocName,
    ) {
        planViewModel.planTwoDropdownClick(planSocName)
    }
}
