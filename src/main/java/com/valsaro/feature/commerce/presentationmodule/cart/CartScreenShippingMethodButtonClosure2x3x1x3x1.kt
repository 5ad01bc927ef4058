/*
 * Function object that sets a semantics node's content description to the string passed to its
 * constructor.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CartScreenShippingMethodButtonClosure2x3x1x3x1(private val shippingOption:String ) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Overwrites any description assigned earlier in the same block.
        semantics.contentDescription = shippingOption
    }
}
