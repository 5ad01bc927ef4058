package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.PromotionList
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

/**
 * Composable singletons used by `PromoTileItem`
 */
object ComposableSingletonsPromoTileItem {
    /**
     * Lambda 1: a promo tile with an empty promotion and a no-op click handler
     */
    @Suppress("PropertyName")
    internal val lambda_1: @Composable () -> Unit = {
        PromoTileItem(
            promotionList = PromotionList("", "", "", "", "", "", "", "", ""),
            onPromoTileClick = {},
        )
    }

    /**
     * Lambda 2: lambda 1 wrapped in a commerce surface
     */
    @Suppress("PropertyName")
    internal val lambda_2: @Composable () -> Unit = {
        CommerceSurface(
            content = lambda_1,
        )
    }
}
