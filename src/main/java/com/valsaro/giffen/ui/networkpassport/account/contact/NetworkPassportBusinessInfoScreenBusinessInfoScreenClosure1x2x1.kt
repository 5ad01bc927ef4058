/*
 * Keyboard-action handler that hides the software keyboard when invoked; if the controller
 * supplied is null, invoking it does nothing.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x2x1(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
