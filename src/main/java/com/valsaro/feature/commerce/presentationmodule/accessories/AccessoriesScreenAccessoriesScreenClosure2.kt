/*
 * Semantics block that sets the accessibility content description to "Loading", so screen readers
 * announce the node that way.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object AccessoriesScreenAccessoriesScreenClosure2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Loading"
    }
}
