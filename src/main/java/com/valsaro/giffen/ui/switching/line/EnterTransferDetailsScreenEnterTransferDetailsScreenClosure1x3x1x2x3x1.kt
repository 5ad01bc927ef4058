/*
 * Keyboard action handler that hides the software keyboard; the controller is nullable, so without
 * one the action does nothing.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x3x1(private val keyboardController: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
