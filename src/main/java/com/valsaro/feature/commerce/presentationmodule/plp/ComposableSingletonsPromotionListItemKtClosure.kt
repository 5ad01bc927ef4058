/*
 * Implements the no-argument composable function type as a singleton object, so one shared
 * instance can be passed anywhere such a composable lambda is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions

// Promotion list item showing a sample trade-in promotion with no-op callbacks
internal object ComposableSingletonsPromotionListItemKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The message goes in as the second positional argument of Promotions, and its other four
        // arguments are null.
        PromotionListItem(
            productPromotion = Promotions(null, "Save \$320 when you trade in an eligible device", null, null, null),
            familyName = "Galaxy S23",
            thumbnail = null,
            content = null,
            onDismissRequest = { },
            onOpenPromotionDetailBottomSheetAnalyticsEvent = { },
        )
    }
}
