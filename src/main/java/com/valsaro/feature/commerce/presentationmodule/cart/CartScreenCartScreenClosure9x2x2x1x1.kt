/*
 * Key handler that turns a Space or Enter press into one call of the navigateUp callback given at
 * construction.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class CartScreenCartScreenClosure9x2x2x1x1(
    private val navigateUp: () -> Unit
) : (KeyEvent) -> Boolean {
    // Space or Enter is consumed; the action fires on key up.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // The key codes come from the native Android event and are compared with the platform
        // constants.
        val isSpaceKey = keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE
        val isEnterKey = keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
        // Any other key returns false, so the event is left for other handlers.
        if (!isSpaceKey && !isEnterKey) return false

        if (keyEvent.type == KeyEventType.KeyUp) {
            navigateUp()
        }
        // Key down for Space or Enter also returns true, so both halves of a press are consumed: a
        // down then an up gives exactly one navigateUp call.
        return true
    }
}
