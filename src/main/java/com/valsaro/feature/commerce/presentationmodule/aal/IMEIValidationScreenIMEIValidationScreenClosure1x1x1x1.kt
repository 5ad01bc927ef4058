/*
 * Marks a node as a heading for accessibility as a reusable semantics block that sets no other
 * property.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object IMEIValidationScreenIMEIValidationScreenClosure1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics.heading() }
}
