/*
 * Handles Space and Enter by running onNavigateBack once, when the key is released; both press and
 * release are consumed, and other keys pass through unhandled.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x2x1x1(
    private val onNavigateBack: () -> Unit
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        // Navigate back when the key is released
        return when {
            event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_SPACE || event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER -> {
                if (event.type == KeyEventType.KeyUp) {
                    onNavigateBack()
                }
                // Returning true on KeyDown as well keeps other handlers from also reacting to the
                // press.
                true
            } else -> false
        }
    }
}
