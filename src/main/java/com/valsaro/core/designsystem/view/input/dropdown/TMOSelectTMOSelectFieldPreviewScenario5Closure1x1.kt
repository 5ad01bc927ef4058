/*
 * Maps a selected index to its option string and stores it in the shared selectedOption state.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario5Closure1x1(

    private val options: List<String>,
    private val selectedOption: MutableState<String?>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // Passing options.size or a negative index throws.
        this.selectedOption.value = this.options[index]
    }
}
