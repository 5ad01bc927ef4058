/*
 * Replaces selectedOption with the option at the chosen index, so the nullable state always ends
 * up non-null.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario4Closure1x1(

    private val options: List<String>,
    private val selectedOption: MutableState<String?>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        this.selectedOption.value = this.options[index]
    }
}
