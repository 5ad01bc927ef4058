/*
 * Being an object, one shared instance of this stateless semantics block serves every loading view
 * it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the "Loading" content description on the loading view.
 */
internal object IMEIValidationScreenIMEIValidationRouteClosure2x3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // The label is a hard-coded English string, not a localized resource.
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
