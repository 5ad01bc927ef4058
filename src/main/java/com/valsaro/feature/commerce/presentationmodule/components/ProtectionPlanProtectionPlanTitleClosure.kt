/*
 * Semantics block that marks the node as a heading, so accessibility services can move to it by
 * heading, and sets no other property.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object ProtectionPlanProtectionPlanTitleClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
