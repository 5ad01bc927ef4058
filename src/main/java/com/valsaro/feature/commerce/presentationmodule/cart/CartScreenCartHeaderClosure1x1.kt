/*
 * A semantics block whose invoke returns Unit without touching the receiver, so nothing is set.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CartScreenCartHeaderClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) = Unit
}
