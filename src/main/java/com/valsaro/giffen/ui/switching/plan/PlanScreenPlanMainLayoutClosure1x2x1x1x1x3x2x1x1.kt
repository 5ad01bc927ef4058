/*
 * Forwards each index it is invoked with, unchanged, to the view model's onPlanSelect.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanScreenPlanMainLayoutClosure1x2x1x1x1x3x2x1x1(
    private val viewModel: PlanViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.onPlanSelect(index)
    }
}
