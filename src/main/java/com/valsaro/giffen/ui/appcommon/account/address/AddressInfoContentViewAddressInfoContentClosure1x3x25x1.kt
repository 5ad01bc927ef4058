/*
 * Click handler that clears focus, then validates the addresses and scrolls to the top when in
 * entry mode, or otherwise submits contact and address info.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressInfoContentViewAddressInfoContentClosure1x3x25x1(
    private val focusManager: FocusManager,
    private val viewModel: AddressInfoViewModel,
    private val scope: CoroutineScope,
    private val creditChecked: Boolean,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        if(viewModel.addressInfoViewState.isAddressEntry)
        {
            viewModel.validateAddressesInfo(viewModel.aemContent)
            // scrollTo suspends, so it runs in a launched coroutine; creditChecked is fixed when
            // this handler is built, while the mode is read at click time.
            scope.launch {
                scrollState.scrollTo(0)
            }
        }
        else viewModel.submitContactAndAddressInfo(creditChecked)

    }
}
