package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a delay, brings the text field into view and requests focus on it.
 *
 * @param relocation: requester to programmatically bring the text field into view
 * @param focusRequester: used to programmatically request focus
 */
internal fun TextFieldTmoTextFieldClosure2x1(
    relocation: BringIntoViewRequester,
    focusRequester: FocusRequester
): suspend CoroutineScope.() -> Unit {
    return {
        // Waits 500 ms before acting, so the field is brought into view only after that pause.
        delay(500)
        // Scrolls into view before requesting focus; bringIntoView suspends until it finishes, so
        // focus follows the scroll.
        relocation.bringIntoView()
        focusRequester.requestFocus() // Request focus on the text field
    }
}
