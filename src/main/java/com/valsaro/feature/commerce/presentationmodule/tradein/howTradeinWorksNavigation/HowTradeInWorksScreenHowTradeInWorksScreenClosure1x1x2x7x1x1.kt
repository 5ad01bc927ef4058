/*
 * Gives the receiving semantics node the content description "image thumbnail". Screen readers
 * announce that text for the image.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object HowTradeInWorksScreenHowTradeInWorksScreenClosure1x1x2x7x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "image thumbnail"
    }
}
