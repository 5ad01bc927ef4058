/*
 * Continue action that drops focus from whatever field holds it, then hands the click on to the
 * view model.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.focus.FocusManager

internal class SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x5x1(
    private val focusManager: FocusManager,
    private val viewModel: SecondaryLineTransferViewModel
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.onContinueClicked()
    }
}
