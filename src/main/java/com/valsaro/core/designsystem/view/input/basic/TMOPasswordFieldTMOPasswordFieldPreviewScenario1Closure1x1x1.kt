/*
 * Writes each received string into the held MutableState, replacing the previous value outright;
 * an empty string is stored as is.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOPasswordFieldTMOPasswordFieldPreviewScenario1Closure1x1x1(private val valueState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(invoke: String) {
        valueState.value = invoke
    }
}
