/*
 * Key handler that treats Space and Enter as activating the add-trade-in entry. Both keys are
 * consumed on every event type, but navigation runs only on key up, so one press navigates once.
 * Any other key returns false and is left for other handlers.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x3x1x1x1x1(
    private val onNavigateToAddTradeInDevice: () -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        with(keyEvent.nativeKeyEvent) {
            return when (keyCode) {
                android.view.KeyEvent.KEYCODE_SPACE, android.view.KeyEvent.KEYCODE_ENTER -> {
                    // Consume both key down and key up, but navigate only on release
                    if (keyEvent.type == KeyEventType.KeyUp) {
                        onNavigateToAddTradeInDevice()
                    }
                    // Returning true on key down as well stops that event from being passed on, so
                    // nothing else reacts to the first half of the press.
                    true
                }

                else -> false
            }
        }
    }
}
