/*
 * Handles a keyboard action by launching a coroutine in the given scope that moves focus to the
 * zip text field.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x3(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val zipTextFieldRequester: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        scope.launch {
            // Focus is cleared from whatever currently holds it before the zip field's requester
            // asks for focus, so the two steps run in that order.
            focusManager.clearFocus()
            zipTextFieldRequester.requestFocus(
            )
        }
    }
}
