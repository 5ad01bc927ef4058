/*
 * Returns a key handler that sets the shared purchase-summary flag to true from the keyboard when
 * Space or Enter is released.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal fun PlaceOrderScreenPlaceOrderDetailsViewClosure1x10x1x1x3x2x1(isPurchaseSummaryBottomSheetOpen: MutableState<Boolean>): (KeyEvent) -> Boolean {
    return {
        // Matches on the wrapped Android event's key code, so only these two platform codes are
        // handled.
        when (it.nativeKeyEvent.keyCode) {
            android.view.KeyEvent.KEYCODE_SPACE,
            android.view.KeyEvent.KEYCODE_ENTER,
            -> {
                // Space and Enter are consumed; the sheet opens on key release
                if (it.type == KeyEventType.KeyUp) {
                    isPurchaseSummaryBottomSheetOpen.value = true
                }
                // Both key-down and key-up are consumed, so the sheet opens once per press; all
                // other keys return false and propagate.
                true
            }
            else -> false
        }
    }
}
