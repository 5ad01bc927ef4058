/*
 * Marks the semantics node it is applied to as a heading for accessibility services.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object PromotionDetailHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
