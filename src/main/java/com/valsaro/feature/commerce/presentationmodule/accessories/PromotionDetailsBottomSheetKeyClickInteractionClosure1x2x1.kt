/*
 * Handles key events for a single key code. A matching event is passed to the interaction source
 * for press feedback, and releasing the key triggers the click. The center and the active press
 * come from states that are shared with the pointer-input closure and the press updater.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class PromotionDetailsBottomSheetKeyClickInteractionClosure1x2x1(
    val keycode: Int,
    val interactionSource: MutableInteractionSource?,
    val onClick: () -> Unit,
    val centerDelegate: MutableState<Offset>,
    val activePressEventDelegate: MutableState<PressInteraction.Press?>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeKeyEvent = keyEvent.nativeKeyEvent
        if (nativeKeyEvent.keyCode == keycode) {
            // Without an interaction source there is no press feedback, but the click still fires.
            if (interactionSource != null) handleInteractionSource(
                interactionSource = interactionSource,
                event = keyEvent,
                center = centerDelegate.value,
                activePressEvent = activePressEventDelegate.value,
                updateActivePressEvent = KeyClickPressUpdater(activePressEventDelegate)
            )

            // Only the release clicks, so holding the key down gives exactly one click when it is
            // let go.
            if (keyEvent.type == KeyEventType.KeyUp) {
                onClick()
            }

            // Both the down and the up events of the matching key are reported as consumed.
            return true
        }

        // Other keys are left unconsumed, so they can be handled elsewhere.
        return false
    }
}
