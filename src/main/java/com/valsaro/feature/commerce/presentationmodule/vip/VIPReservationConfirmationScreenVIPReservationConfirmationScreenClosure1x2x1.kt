/*
 * Semantics block that sets a node's content description to one fixed string each time the block
 * is applied.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPReservationConfirmationScreenVIPReservationConfirmationScreenClosure1x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = ""
    }
}
