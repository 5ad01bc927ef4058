/*
 * Writes the option at the chosen index into the shared selectedOption state; with options [a, b],
 * index 1 stores b.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario1Closure1x1(

    private val options: List<String>,
    private val selectedOption: MutableState<String?>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        this.selectedOption.value = this.options[index]
    }
}
