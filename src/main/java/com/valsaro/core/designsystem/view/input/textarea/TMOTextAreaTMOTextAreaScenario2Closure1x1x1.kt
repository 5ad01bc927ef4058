package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState

/**
 * Each edit is forwarded with the same state holder to the scenario 2 update function, which
 * decides what gets stored.
 */
internal class TMOTextAreaTMOTextAreaScenario2Closure1x1x1(private val valueState: MutableState<String>) : (String) -> Unit {

    override fun invoke(inputValue: String) =
        updateScenario2Value(valueState, inputValue)
}
