/*
 * Handler that forwards a selected index unchanged to the view model's onLineSelect handler.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanScreenPlanMainLayoutClosure1x2x1x1x1x1(
    private val planViewModel: PlanViewModel,
) : Function1<Int, Unit> {
    override fun invoke(
        index: Int,
    ) {
        planViewModel.onLineSelect(index)
    }
}
