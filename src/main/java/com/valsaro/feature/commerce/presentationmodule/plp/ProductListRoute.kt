package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * The product list destination. The view model is scoped to the back stack entry, so it reads the
 * list arguments the graph copied into that entry's savedStateHandle. Pages of 20 products are
 * appended as the end of the list comes into view; a product opens its details screen by its
 * URL-encoded family name.
 */
@Composable
fun ProductListRoute(
    it: NavBackStackEntry,
    onBack: () -> Unit,
    showBackButton: Boolean,
    onEditTradeInDevice: () -> Unit,
    onNavigateToCart: () -> Unit,
    onNavigateToPDP: (String) -> Unit,
    viewModel: ProductListViewModel = koinViewModel(viewModelStoreOwner = it),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface {
        Column {
            CommerceTopAppBar(
                title = uiState.productListAemContent?.titleLabel ?: "",
                navigationIcon = if (showBackButton) CommerceAppBarNavIcon.BACK else CommerceAppBarNavIcon.NONE,
                onNavigationIconPressed = onBack,
            )
            LazyColumn {
                items(uiState.tempProductList) { product ->
                    ProductListItem(
                        uiState = uiState,
                        product = product,
                        navigateToProductDetail = { familyName, _ -> onNavigateToPDP(familyName) },
                        onOpenPromotionListBottomSheetAnalyticsEvent = viewModel::onOpenPromotionListBottomSheetAnalyticsEvent,
                        onOpenPromotionDetailBottomSheetAnalyticsEvent = viewModel::onOpenPromotionDetailBottomSheetAnalyticsEvent,
                        getProductTileValue = viewModel::getProductTileValue,
                    )
                }
                item {
                    // Composed only when the end of the shown list is reached: loads the next page.
                    LaunchedEffect(uiState.currentIndex, uiState.productList.size) {
                        if (uiState.currentIndex < uiState.productList.size) viewModel.fetchProductList()
                    }
                }
            }
        }
        if (uiState.isLoading) LoadingSpinner()
        uiState.error?.let { error ->
            ErrorScreen({
                viewModel.resetErrorInfo()
                error.userAction.invoke()
            }, onBack, error)
        }
    }
}
