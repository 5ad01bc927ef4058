/*
 * A stateless singleton lambda for a semantics block that registers a click action whose label and
 * action are both null.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal object ButtonCustomTMOButtonLinkClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {receiver.onClick(label = null, action = null)}
}
