/*
 * Click callback that sets the shared bottom-sheet state to open, then calls the view model's FAQ
 * method.
 */
package com.valsaro.giffen.ui.switching.switched

import androidx.compose.runtime.MutableState

internal class SwitchedScreenSwitchedScreenClosure4x4x2(
    private val viewModel: SwitchedViewModel,
    private val bottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bottomSheetOpen.value = true
        viewModel.multilineSwitchingFaq()
    }
}
