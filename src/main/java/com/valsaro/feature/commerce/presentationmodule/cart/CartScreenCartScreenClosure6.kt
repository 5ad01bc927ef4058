/*
 * Sets the semantics content description to the fixed text "Loading", so accessibility services
 * announce that wording for the element it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object CartScreenCartScreenClosure6 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
