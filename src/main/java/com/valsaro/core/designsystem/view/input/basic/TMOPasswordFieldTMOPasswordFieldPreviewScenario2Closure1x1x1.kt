/*
 * Stores every string passed in as the new value of the held MutableState, overwriting whatever it
 * held before.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOPasswordFieldTMOPasswordFieldPreviewScenario2Closure1x1x1(private val valueState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(invoke: String) {
        valueState.value = invoke
    }
}
