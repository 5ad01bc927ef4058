/*
 * A semantics callback with an empty body, so applying it adds no semantics properties.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ProtectionPlanCardProtectionPlanCardClosure2x3x1x3x4 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    }
}
