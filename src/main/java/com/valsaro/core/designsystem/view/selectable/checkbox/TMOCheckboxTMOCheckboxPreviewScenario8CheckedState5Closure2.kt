package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Provides an initially unchecked [MutableState] for the checkbox previews.
 */
internal object TMOCheckboxTMOCheckboxPreviewScenario8CheckedState5Closure2 : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state starting at false, so toggling one preview never changes
     * another.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
