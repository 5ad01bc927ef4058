/*
 * Semantics block that gives its node the content description "Loading", which accessibility
 * services announce.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object StorePickUpScreenStorePickUpScreenClosure2x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
