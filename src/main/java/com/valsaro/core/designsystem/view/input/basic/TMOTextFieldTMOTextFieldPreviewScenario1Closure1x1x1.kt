/*
 * Writes each received string into the held MutableState, replacing the previous value with no
 * filtering applied.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOTextFieldTMOTextFieldPreviewScenario1Closure1x1x1(private val valueState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(invoke: String) {
        valueState.value = invoke
    }
}
