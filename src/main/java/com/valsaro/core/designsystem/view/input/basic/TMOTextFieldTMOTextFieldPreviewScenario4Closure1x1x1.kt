/*
 * Replaces the wrapped MutableState's value with each string it receives, performing no validation
 * before the assignment.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOTextFieldTMOTextFieldPreviewScenario4Closure1x1x1(private val valueState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(invoke: String) {
        valueState.value = invoke
    }
}
