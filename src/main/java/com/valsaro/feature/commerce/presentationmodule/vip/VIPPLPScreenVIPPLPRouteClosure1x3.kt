/*
 * Semantics block that gives a node the fixed accessibility content description "Loading" each
 * time it is applied.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPPLPScreenVIPPLPRouteClosure1x3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
