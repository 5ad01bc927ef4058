package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

/** Clears the current focus and moves it to the city field. **/
internal class AddBillingAddressBSViewBillingAddressContentClosure1x5x1(
    private val focusManager: FocusManager,
    private val cityFocusReq: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The order matters: requesting before clearing could have the clear drop the new city focus.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
        cityFocusReq.requestFocus()
    }
}
