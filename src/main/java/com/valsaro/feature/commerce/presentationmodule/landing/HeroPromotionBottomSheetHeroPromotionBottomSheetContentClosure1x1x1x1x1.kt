package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

// Marks the bottom sheet title as a heading for accessibility services.
internal object HeroPromotionBottomSheetHeroPromotionBottomSheetContentClosure1x1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Only marks the node as a heading; it adds no text, so the label must come from the
        // composable it is attached to.
        return semantics.heading()
    }

}
