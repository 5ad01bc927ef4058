/*
 * Returns a key handler that runs the up-navigation callback from the keyboard when Space or Enter
 * is released.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal fun PlaceOrderScreenPlaceOrderScreenClosure2x1x2x1x1(onNavigateUp: () -> Unit): (KeyEvent) -> Boolean {
    return {
        when (it.nativeKeyEvent.keyCode) {
            android.view.KeyEvent.KEYCODE_SPACE,
            android.view.KeyEvent.KEYCODE_ENTER,
            -> {
                // Space and Enter are consumed; navigation happens on key release
                if (it.type == KeyEventType.KeyUp) {
                    onNavigateUp()
                }
                // Both key-down and key-up are consumed, so navigation runs once per press; all
                // other keys return false and propagate.
                true
            }
            else -> false
        }
    }
}
