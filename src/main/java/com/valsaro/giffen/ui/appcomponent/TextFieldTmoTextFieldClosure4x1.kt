package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Bring the text field into view after a delay.
 *
 * @param relocation: requester to programmatically bring the text field into view
 */
internal fun TextFieldTmoTextFieldClosure4x1(
    relocation: BringIntoViewRequester
): suspend CoroutineScope.() -> Unit {
    return {
        // A shorter 100 ms wait than the focus variant; this one only scrolls and never requests
        // focus.
        delay(100)
        relocation.bringIntoView()
    }
}
