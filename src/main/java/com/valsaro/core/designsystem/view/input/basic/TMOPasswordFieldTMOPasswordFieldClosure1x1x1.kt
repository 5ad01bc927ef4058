/*
 * Flips the shared Boolean state on each call, so two calls in a row restore the starting value.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState

internal class TMOPasswordFieldTMOPasswordFieldClosure1x1x1(private val passwordVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
