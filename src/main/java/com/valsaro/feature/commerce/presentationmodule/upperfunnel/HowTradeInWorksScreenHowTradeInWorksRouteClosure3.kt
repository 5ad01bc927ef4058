/*
 * Supplies a semantics block that sets the fixed accessibility description "Loading"; being an
 * object, one shared instance serves every caller.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object HowTradeInWorksScreenHowTradeInWorksRouteClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
