/*
 * Provides a stateless function object that a Compose semantics block can take as its lambda, so
 * one shared instance can be reused.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Marks the receiving semantics node as a heading.
 */
internal object AgreementWebViewAgreementWebScreenClosure1x1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Called with the node's receiver each time its semantics are built; it keeps no state between
     * calls.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
