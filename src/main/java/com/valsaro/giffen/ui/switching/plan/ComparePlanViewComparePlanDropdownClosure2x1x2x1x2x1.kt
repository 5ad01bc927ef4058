package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.MutableState
import kotlin.Unit

/**
 * Click action for one entry in the second plan's dropdown; it holds the plan it was built for.
 */
internal class ComparePlanViewComparePlanDropdownClosure2x1x2x1x2x1(
    private val planDropdownClick: (PlanViewModel.PlanSocName) -> Unit,
    private val planSocName: PlanViewModel.PlanSocName,
    private val planTwoDropdownExpandDelegate: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        /**
         * Passes the selected plan to the click callback and closes the dropdown
         */
        planDropdownClick.invoke(planSocName)
        // The callback runs before the dropdown closes, so the selection reaches the click handler
        // first.
        planTwoDropdownExpandDelegate.value = false
        return Unit
    }
}
