/*
 * A semantics callback with an empty body, so applying it sets no semantics properties.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ProtectionPlanCardExpandedTextWithBulletsClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    }
}
