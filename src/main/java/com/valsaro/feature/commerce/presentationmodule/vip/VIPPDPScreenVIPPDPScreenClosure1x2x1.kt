/*
 * Semantics block that assigns a fixed content description to the node it is applied to, replacing
 * the earlier one.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPPDPScreenVIPPDPScreenClosure1x2x1 : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = ""
    }
}
