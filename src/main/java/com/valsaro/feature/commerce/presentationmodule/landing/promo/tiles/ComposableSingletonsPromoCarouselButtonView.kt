package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.ShopPromotion
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

/**
 * Composable singletons used by `PromoCarouselButtonView`
 */
object ComposableSingletonsPromoCarouselButtonView {
    /**
     * Lambda 1: the carousel button view with an empty promotion and no-op click handlers
     */
    @Suppress("PropertyName")
    internal val lambda_1: @Composable () -> Unit = {
        PromoHorizontalCarouselButtonView(
            promotion = ShopPromotion("", "", "", listOf()),
            onPrevious = {},
            onNext = {},
            isAtBottom = false,
            isAtStart = true,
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
