/*
 * Key handler that lets Space or Enter call onHaveTradInQuesClick with the trade-in device model,
 * or an empty string if any part is null, as a click would.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x3(
    private val onHaveTradInQuesClick: (String) -> Unit,
    private val uiState: VerifyTradeInDeviceUiState
) : (KeyEvent) -> Boolean {

    // Space and Enter are consumed; the click fires on key up only.
    override fun invoke(event: KeyEvent): Boolean {
        // Reads the platform key code so it can be compared with android.view.KeyEvent constants.
        val keyCode = event.nativeKeyEvent.keyCode
        return if (keyCode == android.view.KeyEvent.KEYCODE_SPACE || keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
            if (event.type == KeyEventType.KeyUp) {
                onHaveTradInQuesClick.invoke(uiState.tradeInDevice?.productData?.model ?: "")
            }
            // Key down is also consumed, so no other handler acts on a press whose key up fires
            // the callback.
            true
        } else {
            // Other keys pass on unhandled.
            false
        }
    }
}
