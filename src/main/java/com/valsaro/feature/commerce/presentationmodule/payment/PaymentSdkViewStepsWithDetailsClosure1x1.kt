/*
 * Semantics block that assigns an empty string as the node's content description and sets no other
 * semantics property.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PaymentSdkViewStepsWithDetailsClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = ""
    }
}
