/*
 * Suspend lambda that first clears the current focus and then requests focus through
 * addressLine2FocusReq; the scope argument is not used.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

internal class AddBillingAddressBSViewBillingAddressContentClosure1x2x1(
    private val focusManager: FocusManager,
    private val addressLine2FocusReq: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
        addressLine2FocusReq.requestFocus()
    }
}
