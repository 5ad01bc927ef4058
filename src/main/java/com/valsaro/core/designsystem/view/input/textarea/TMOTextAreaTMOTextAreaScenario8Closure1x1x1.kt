package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState

/**
 * Each edit is forwarded with the same state holder to the scenario 8 update function, which
 * decides what gets stored.
 */
internal class TMOTextAreaTMOTextAreaScenario8Closure1x1x1(private val valueState: MutableState<String>) : (String) -> Unit {

    override fun invoke(inputValue: String) =
        updateScenario8Value(valueState, inputValue)
}
