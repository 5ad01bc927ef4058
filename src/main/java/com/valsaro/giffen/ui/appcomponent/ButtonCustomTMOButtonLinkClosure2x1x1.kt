/*
 * A stateless singleton lambda for a semantics block that marks the node invisible to
 * accessibility services.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object ButtonCustomTMOButtonLinkClosure2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * invisibleToUser is an experimental Compose UI API, so the call needs this opt-in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver){receiver.invisibleToUser()}
}
