/*
 * Calls the supplied navigate-up callback when Space or Enter is released, judging the key by the
 * platform key code of the native event.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class IMEIValidationScreenIMEIValidationScreenClosure1x2x1x1(private val onNavigateUp: () -> Unit) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Space and Enter are consumed; navigation happens on key release
        val isSpaceOrEnter =
            event.keyCode == android.view.KeyEvent.KEYCODE_SPACE || event.keyCode == android.view.KeyEvent.KEYCODE_ENTER
        if (isSpaceOrEnter && keyEvent.type == KeyEventType.KeyUp) {
            onNavigateUp()
        }
        // Key-down and key-up of these two keys both report handled, so neither reaches other
        // handlers; every other key passes on.
        return isSpaceOrEnter
    }
}
