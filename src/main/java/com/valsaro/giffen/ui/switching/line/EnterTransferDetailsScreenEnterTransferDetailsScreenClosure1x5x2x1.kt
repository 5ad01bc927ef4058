/*
 * Click handler for entering transfer details later: hides the keyboard when a controller is
 * present, then calls the supplied later callback.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x5x2x1(
    private val keyboardController: SoftwareKeyboardController?,
    private val onEnterTransferDetailsLaterClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onEnterTransferDetailsLaterClicked()
    }
}
