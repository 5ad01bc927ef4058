/*
 * Continue action that first clears focus, so no field stays focused, and then calls the view
 * model's onContinueClicked, in that order.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.focus.FocusManager

internal class SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x5x2(
    private val focusManager: FocusManager,
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        secondaryLineInfoViewModel.onContinueClicked()
    }
}
