/*
 * Handles a keyboard action by hiding the software keyboard.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x5x1(private val keyboardController: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // When no keyboard controller is available, the call is skipped and the action does
        // nothing.
        keyboardController?.hide()
    }
}
