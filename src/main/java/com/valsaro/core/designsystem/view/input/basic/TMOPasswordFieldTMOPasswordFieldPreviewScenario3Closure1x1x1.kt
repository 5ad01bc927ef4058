/*
 * Copies each incoming string straight into the wrapped MutableState, so readers of that state see
 * the latest text.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOPasswordFieldTMOPasswordFieldPreviewScenario3Closure1x1x1(private val valueState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(invoke: String) {
        valueState.value = invoke
    }
}
