/*
 * Keyboard action that moves focus to the field held by address2Focus, running both focus steps in
 * a coroutine on scope; the KeyboardActionScope argument is not used.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressInfoContentViewAddressDetailContentClosure1x3x2(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardactionscope: KeyboardActionScope) {
        scope.launch {
            // Focus is cleared from the current field before address2Focus requests it, so the two
            // steps must stay in this order.
            focusManager.clearFocus()
            address2Focus.requestFocus()
        }
    }
}
