/*
 * Sets a fixed content description on whatever semantics receiver it is given; as an object, one
 * instance is reused everywhere.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(`$this$clearAndSetSemantics`: SemanticsPropertyReceiver) {
        `$this$clearAndSetSemantics`.contentDescription = "Loading"
    }
}
