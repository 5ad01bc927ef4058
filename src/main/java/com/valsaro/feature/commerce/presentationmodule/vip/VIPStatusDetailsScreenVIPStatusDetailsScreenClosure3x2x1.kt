/*
 * Sets the content description to an empty string on whichever semantics receiver it is applied
 * to.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VIPStatusDetailsScreenVIPStatusDetailsScreenClosure3x2x1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.contentDescription = ""
    }
}
