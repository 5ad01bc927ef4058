/*
 * Turns a picked index into a selection by writing that option into the shared state.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldPreviewScenario6Closure1x1(
    private val options: List<String>,
    private val selectedOption: MutableState<String?>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An index outside the options list throws here.
        selectedOption.value = options[index]
    }
}
