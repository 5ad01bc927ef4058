/*
 * Factory returning a fresh MutableState<Boolean> that starts at true on each invocation, giving
 * an initial checked value.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TMOToggleTogglePreview5CheckedStateClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }

}
