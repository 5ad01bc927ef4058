/*
 * Key handler that treats Space and Enter, matched by their native Android key codes, as
 * triggering the back action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Space or Enter is consumed; navigation back happens on key up.
internal class PPUAddressScreenPPUAddressScreenClosure1x2x1x1(
    private val onNavigateBack: () -> Unit,
) : (KeyEvent) -> Boolean {
    /**
     * Returning true on both key down and key up stops these keys from reaching other handlers;
     * any other key returns false and is passed on.
     */
    override fun invoke(event: KeyEvent): Boolean =
        if (event.nativeKeyEvent.keyCode == KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KEYCODE_ENTER) {
            if (event.type == KeyEventType.KeyUp) {
                onNavigateBack()
            }
            true
        } else {
            false
        }
}
