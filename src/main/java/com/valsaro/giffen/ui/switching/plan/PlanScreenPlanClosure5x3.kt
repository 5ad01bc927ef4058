/*
 * Click handler that sets the full-terms flag, opens the bottom sheet, passes false to the view
 * model's sheet-state handler and logs a terms analytics event.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.MutableState

internal class PlanScreenPlanClosure5x3(
    private val planViewModel: PlanViewModel,
    private val onFullTermBS: MutableState<Boolean>,
    private val bottomSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onFullTermBS.value = true
        bottomSheetOpen.value = true
        planViewModel.handleBottomSheetState(false)
        planViewModel.analyticsTermsAndConditions()
    }
}
