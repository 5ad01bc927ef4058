/*
 * Keyboard action handler that moves input focus to whatever composable is attached to
 * transferPinFocusRequester when the action fires.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x2x1(private val transferPinFocusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        transferPinFocusRequester.requestFocus()
    }
}
