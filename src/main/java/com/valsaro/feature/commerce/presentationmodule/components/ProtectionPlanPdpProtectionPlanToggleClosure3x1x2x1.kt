/*
 * Semantics block that sets the node's accessibility content description to the title of the
 * ProtectionPlanUpsellLabels passed in at construction, reading that title each time it is
 * applied.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanUpsellLabels

internal class ProtectionPlanPdpProtectionPlanToggleClosure3x1x2x1(
    private val protectionPlanUpsellLabels: ProtectionPlanUpsellLabels
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = protectionPlanUpsellLabels.title
    }
}
