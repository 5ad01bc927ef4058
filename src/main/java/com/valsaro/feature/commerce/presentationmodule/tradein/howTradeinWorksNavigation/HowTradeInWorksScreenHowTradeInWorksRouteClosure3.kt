/*
 * Sets the accessibility content description "Loading" on the receiving semantics node. As an
 * object, it is one stateless instance shared by every use.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object HowTradeInWorksScreenHowTradeInWorksRouteClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Loading"
    }
}
