/*
 * Semantics block that sets the content description to a fixed loading label, which accessibility
 * services read out.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PolicyTermsConditionPolicyAndTermsScreenClosure2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription = "Loading"
    }
}
