/*
 * Treats key events for one key code as a click. On a match, it forwards the stored center and
 * active press to the interaction source helper when a source exists, and it calls onClick when
 * the key is released.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

private class KeyClickInteractionListener(
    private val keycode: Int,
    private val interactionSource: MutableInteractionSource?,
    private val onClick: () -> Unit,
    private val centerDelegate: MutableState<Offset>,
    private val activePressDelegate: MutableState<PressInteraction.Press?>,
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        // Both KeyDown and KeyUp with the matching code return true. Any other key code returns
        // false and leaves all state untouched.
        return if (nativeEvent.keyCode == keycode) {
            if (interactionSource != null) {
                // The last lambda lets the helper replace the stored active press, so the next
                // matching event reads the updated value.
                handleInteractionSource(
                    interactionSource,
                    event,
                    centerDelegate.value,
                    activePressDelegate.value,
                    { activePressDelegate.value = it }
                )
            }

            // The click fires once the matching key is released.
            if (event.type == KeyEventType.KeyUp ) {
                onClick()
            }
            true
        } else {
            false
        }
    }
}
