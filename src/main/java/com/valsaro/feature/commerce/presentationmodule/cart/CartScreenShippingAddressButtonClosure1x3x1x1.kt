/*
 * Semantics lambda that captures shipping details at construction and copies their header into the
 * node's content description each time it runs.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails

internal class CartScreenShippingAddressButtonClosure1x3x1x1(private val editShippingRequiredDetails: UpdateShippingRequiredDetails) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The header is read on every invocation rather than cached when the object is built.
        semantics.contentDescription = editShippingRequiredDetails.header
    }
}
