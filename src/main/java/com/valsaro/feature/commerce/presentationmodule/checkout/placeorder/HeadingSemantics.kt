/*
 * Marks a node as a heading for accessibility services; it is reused as a semantics block passed
 * to Modifier.semantics.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
