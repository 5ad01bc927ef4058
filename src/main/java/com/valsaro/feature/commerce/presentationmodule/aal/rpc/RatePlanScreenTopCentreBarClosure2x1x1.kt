/*
 * Handles keys so that releasing Space or Enter calls onNavigateUp, and any other key is left for
 * other handlers.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class RatePlanScreenTopCentreBarClosure2x1x1(
    private val onNavigateUp: () -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeKeyEvent
        return when {
            nativeEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE || nativeEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER -> {
                // Acting only on KeyUp runs navigation once per press, while returning true for
                // KeyDown as well stops either event reaching other handlers.
                if (keyEvent.type == KeyEventType.KeyUp) {
                    onNavigateUp()
                }
                true
            }

            else -> false
        }
    }
}
