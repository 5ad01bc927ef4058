/*
 * Callback that first clears focus from any focused element, then forwards the continue action to
 * the view model's onContinueClicked.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.focus.FocusManager

internal class PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x5x2(
    private val focusManager: FocusManager,
    private val primaryLinePortInInfoViewModel: PrimaryLinePortInInfoViewModel
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        primaryLinePortInInfoViewModel.onContinueClicked()
    }
}
