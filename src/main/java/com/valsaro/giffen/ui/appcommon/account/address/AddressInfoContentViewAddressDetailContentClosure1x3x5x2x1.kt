/*
 * Click action for one suggested address: it hides the software keyboard, then clears focus, then
 * passes the suggestion's index and the string form of the usage type to selectSuggestedAddress.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.valsaro.giffen.core.address.dto.AddressUsageType

@OptIn(ExperimentalComposeUiApi::class)
internal class AddressInfoContentViewAddressDetailContentClosure1x3x5x2x1(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val selectSuggestedAddress: (Int, String) -> Unit,
    private val index: Int,
    private val addressUsageType: AddressUsageType,
) : () -> Unit {
    override fun invoke() {
        // When there is no keyboard controller, hiding is skipped and the remaining steps still
        // run.
        keyboardController?.hide()
        focusManager.clearFocus()
        selectSuggestedAddress(index, addressUsageType.toString())
    }
}
