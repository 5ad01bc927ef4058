/*
 * Inverts the shared expanded state whenever invoked, so two calls restore the original value.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldClosure1x2x2x1(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() = run { expanded.value = !expanded.value }
}
