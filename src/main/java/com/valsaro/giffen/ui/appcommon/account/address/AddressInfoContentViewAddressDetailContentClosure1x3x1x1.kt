/*
 * Key handler that, when Backspace is pressed, calls openCloseDropdown for its address usage type
 * with false and a null string.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

import com.valsaro.giffen.core.address.dto.AddressUsageType

internal class AddressInfoContentViewAddressDetailContentClosure1x3x1x1(
    private val openCloseDropdown: (AddressUsageType, Boolean, String?) -> Unit,
    private val addressUsageType: AddressUsageType,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key == Key.Backspace) {
            openCloseDropdown(addressUsageType, false, null)
        }
        // Returning false leaves every event unconsumed, Backspace included, so the key still
        // reaches the rest of the handling, such as the text field's own editing.
        return false
    }
}
