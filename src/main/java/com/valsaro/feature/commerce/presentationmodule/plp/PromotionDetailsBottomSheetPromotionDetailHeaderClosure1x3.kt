/*
 * Provides a reusable semantics block that marks a composable as a heading, so accessibility
 * services can treat it as one.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PromotionDetailsBottomSheetPromotionDetailHeaderClosure1x3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(item: SemanticsPropertyReceiver) {
        with(item) {
            heading()
        }
    }
}
