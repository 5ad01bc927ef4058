/*
 * Empty semantics block that sets no properties on the node it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x7x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
