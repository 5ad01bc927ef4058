/*
 * A stateless semantics block that gives its node the fixed accessibility description "Loading";
 * as an object, one shared instance serves every use.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object EditShippingOptionsListScreenEditShippingOptionsListViewClosure1x2: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
