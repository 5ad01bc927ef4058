/*
 * Looks up the option at the given index and writes it to selectedOption; index 0 stores the first
 * option.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario3Closure1x1(

    private val options: List<String>,
    private val selectedOption: MutableState<String?>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        this.selectedOption.value = this.options[index]
    }
}
