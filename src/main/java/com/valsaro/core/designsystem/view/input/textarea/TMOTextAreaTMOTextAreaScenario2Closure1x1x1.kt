package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState

/**
 * Each edit of the scenario 2 preview is stored in its state holder as typed.
 */
internal class TMOTextAreaTMOTextAreaScenario2Closure1x1x1(private val valueState: MutableState<String>) : (String) -> Unit {

    override fun invoke(inputValue: String) {
        valueState.value = inputValue
    }
}
