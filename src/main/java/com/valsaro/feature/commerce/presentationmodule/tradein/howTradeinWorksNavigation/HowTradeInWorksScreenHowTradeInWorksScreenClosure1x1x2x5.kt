/*
 * Flags the receiving semantics node as a heading for accessibility navigation. It behaves the
 * same as the other heading block but is a separate object.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HowTradeInWorksScreenHowTradeInWorksScreenClosure1x1x2x5 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
