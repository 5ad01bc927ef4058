/*
 * Stores options[index] into the shared selectedOption state on each call.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario2Closure1x1(

    private val options: List<String>,
    private val selectedOption: MutableState<String?>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // An index outside 0 until options.size makes the lookup throw.
        this.selectedOption.value = this.options[index]
    }
}
