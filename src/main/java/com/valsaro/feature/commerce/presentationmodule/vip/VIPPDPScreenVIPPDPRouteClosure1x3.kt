/*
 * Semantics block that gives the node it is applied to a fixed accessibility description for
 * screen readers.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPPDPScreenVIPPDPRouteClosure1x3 : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Assigning the property replaces any description set earlier on this receiver.
        receiver.contentDescription = "Loading"
    }
}
