package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

/**
 * Key handler of the phone model field: Escape or Back closes the supported devices dropdown.
 * The event is never consumed, so the field still handles it.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x1(
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key == Key.Escape || event.key == Key.Back) {
            secondaryLineInfoViewModel.openCloseSupportedDevicesDropdown(false, null)
        }
        return false
    }
}
