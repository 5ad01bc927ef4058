/*
 * Forwards a call with no arguments to the view model's onRemoveLineViewHide handler.
 */
package com.valsaro.giffen.ui.switching.plan

internal class PlanRemoveLineHideAction(
    private val planViewModel: PlanViewModel,
) : Function0<Unit> {
    override fun invoke() {
        planViewModel.onRemoveLineViewHide()
    }
}
