/*
 * Sets only a content description, taken from the placeholder state's empty-list title, and leaves
 * role and other semantics unset. It holds no state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState

internal object StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x7x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            contentDescription =
                placeholderStorePickUpState.emptyListTitle
        }
    }
}
