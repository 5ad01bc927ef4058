/*
 * Save button click handler: hides the keyboard first, if a controller exists, and then runs the
 * supplied save callback.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x5x1x1(
    private val keyboardController: SoftwareKeyboardController?,
    private val onSaveDetailsBtnClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onSaveDetailsBtnClick()
    }
}
