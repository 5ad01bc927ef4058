/*
 * Semantics block that flags the node receiving it as a heading, so accessibility services can
 * treat that node as one.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object SpecificationScreenSpecificationScreenHeaderClosure1x1x1x1 :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
