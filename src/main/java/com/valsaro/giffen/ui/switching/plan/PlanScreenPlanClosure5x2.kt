/*
 * Click handler that prepares comparison data for the current plan, marks the bottom sheet as not
 * showing full terms, opens it and records a compare-plans analytics event.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.MutableState

internal class PlanScreenPlanClosure5x2(
    private val planViewModel: PlanViewModel,
    private val onFullTermBS: MutableState<Boolean>,
    private val bottomSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        planViewModel.onCurrentPlanCompareData()
        onFullTermBS.value = false
        planViewModel.handleBottomSheetState(false)
        bottomSheetOpen.value = true
        planViewModel.analyticsComparePlans()
    }
}
