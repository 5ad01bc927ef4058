/*
 * Takes an index, clears the full-terms flag, then opens or closes the bottom sheet according to
 * what filterBroadbandBottomSheet returns for that index.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.MutableState

internal class PlanScreenPlanClosure5x4(
    private val planViewModel: PlanViewModel,
    private val onFullTermBS: MutableState<Boolean>,
    private val bottomSheetOpen: MutableState<Boolean>,
) : Function1<Int, Unit> {
    override fun invoke(
        index: Int,
    ) {
        onFullTermBS.value = false
        bottomSheetOpen.value = planViewModel.filterBroadbandBottomSheet(index)
    }
}
