/*
 * Coroutine body that clears the current focus and then requests focus on cityFocus, in that
 * order; the scope argument is unused.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class AddressInfoContentViewAddressDetailContentClosure1x4x1(
    private val focusManager: FocusManager,
    private val cityFocus: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
        cityFocus.requestFocus()
    }
}
