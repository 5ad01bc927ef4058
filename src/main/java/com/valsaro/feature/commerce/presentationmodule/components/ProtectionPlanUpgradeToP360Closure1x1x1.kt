/*
 * Semantics block with an empty body, so applying it adds no accessibility properties to the node.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ProtectionPlanUpgradeToP360Closure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
