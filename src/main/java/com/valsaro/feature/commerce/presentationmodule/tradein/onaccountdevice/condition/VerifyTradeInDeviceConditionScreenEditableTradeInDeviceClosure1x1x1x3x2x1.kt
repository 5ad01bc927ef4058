/*
 * Handles hardware key events for the editable trade-in device element and runs the edit callback
 * when Enter or Space is released.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x2x1(private val editTradeInDevice: () -> Unit) : (KeyEvent) -> Boolean {
    // Space and Enter trigger the edit action on key up; both keys are consumed.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
            || keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE
        ) {
            // The check for key up makes one press run the callback once, not on both the down and
            // up events.
            if (keyEvent.type == KeyEventType.KeyUp) {
                editTradeInDevice()
            }
            return true
        }
        // Other keys return false, so they stay unconsumed and pass on to other handlers.
        return false
    }
}
