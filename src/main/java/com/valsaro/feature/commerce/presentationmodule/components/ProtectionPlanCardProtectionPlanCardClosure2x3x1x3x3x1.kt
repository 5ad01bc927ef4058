package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.MutableState

/**
 * Click handler that toggles expansion through state shared with the caller.
 */
internal class ProtectionPlanCardProtectionPlanCardClosure2x3x1x3x3x1(
    private val shouldExpandCollapse: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        toggle()
    }

    // Flips the expanded state and flags that an expand/collapse should happen
    private fun toggle() {
        // Each call flips the value, so two calls restore the original state.
        isExpanded.value = !isExpanded.value
        // This flag is set true in both directions and is never cleared here.
        shouldExpandCollapse.value = true
    }
}
