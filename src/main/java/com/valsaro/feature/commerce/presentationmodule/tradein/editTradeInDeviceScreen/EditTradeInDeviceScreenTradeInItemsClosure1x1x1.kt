/*
 * Key handler that turns Space or Enter into selecting the fixed index it was built with.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**Handles key events and selection changes.*/
internal class EditTradeInDeviceScreenTradeInItemsClosure1x1x1(
    private val onSelectionChanged: (Int) -> Unit,
    private val index: Int,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_SPACE || event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER) {
            // Selects only on key release, so one press selects once even if repeated down events
            // arrive.
            if (event.type == KeyEventType.KeyUp) {
                onSelectionChanged(index)
            }
            // Down and up events are both consumed; other keys return false.
            return true
        }
        return false
    }

}
