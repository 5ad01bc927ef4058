/*
 * Suspend callback that moves keyboard focus onto the phone number field, run with a coroutine
 * scope.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class ContactInfoViewContactDetailsViewClosure1x3x1(
    private val focusManager: FocusManager,
    private val phoneNumberFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Focus is cleared first so that whichever field currently holds it lets go before the
        // phone requester takes it.
        focusManager.clearFocus()
        phoneNumberFocusRequester.requestFocus()
    }
}
