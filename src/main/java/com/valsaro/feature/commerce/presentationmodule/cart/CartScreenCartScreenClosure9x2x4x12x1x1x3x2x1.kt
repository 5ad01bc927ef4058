/*
 * Keyboard handler that opens the purchase summary bottom sheet from Space or Enter by writing
 * true to the shared state. This matches the write that the separate click callback for the sheet
 * makes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class CartScreenCartScreenClosure9x2x4x12x1x1x3x2x1(
    private val isPurchaseSummaryBottomSheetOpen: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    // Space or Enter is consumed; the sheet opens on key up.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val isSpaceKey = keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE
        val isEnterKey = keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
        // Other keys return false, so they pass on to other handlers.
        if (!isSpaceKey && !isEnterKey) return false

        if (keyEvent.type == KeyEventType.KeyUp) {
            isPurchaseSummaryBottomSheetOpen.value = true
        }
        // Key down also returns true. A full press writes true once, on key up, and a sheet that
        // is already open stays open.
        return true
    }
}
