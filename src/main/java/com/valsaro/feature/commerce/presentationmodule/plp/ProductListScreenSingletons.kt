package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The suppression is the same as for the item singletons. lambda2 reads lambda1 each time it runs,
 * so a reassignment of lambda1 also changes what the surface shows.
 */
@Suppress("ktlint:standard:function-naming")
internal object ProductListScreenSingletons {
    // Product list screen with its view model resolved through Koin and no-op callbacks
    internal var lambda1: @Composable () -> Unit = {
        ProductListScreen(
            true,
            ComposableSingletonsProductListScreenKtClosure1x1,
            { _, _ -> },
            uiState = ProductListViewModel.ProductListUIState(false),
            plpViewModel = koinViewModel<ProductListViewModel>(),
            addToCart = { },
            aalViewModelUIState = AddaLineViewModel.AddaLineViewModelUIState(false),
            navigateToDetailsScreen = { },
            getAnalyticsData = { _, _ -> },
        )
    }

    // The product list screen content wrapped in the commerce surface
    internal var lambda2: @Composable () -> Unit = {
        CommerceSurface(content = lambda1)
    }
}
