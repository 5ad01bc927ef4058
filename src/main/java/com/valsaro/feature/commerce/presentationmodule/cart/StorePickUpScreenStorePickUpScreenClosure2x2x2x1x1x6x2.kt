/*
 * Marks a node as a button and sets its content description to the placeholder state's
 * update-button text. As a singleton with no state, every node that uses it shares one instance.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState

internal object StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            role = Role.Button
            contentDescription =
                placeholderStorePickUpState.btnUpdate
        }
    }
}
