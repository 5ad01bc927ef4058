/*
 * Renders the product details route: each call draws ProductDetailsScreen from the route's state
 * and the viewModel. The UI state comes from getUiStateValue(uiStateDelegate), and the image list
 * and outstanding balance are derived from it. Most user actions are wrapped in small callable
 * objects that hold the viewModel and navigation lambdas they need. Trade-in device taps,
 * specification taps and the debug menu get the supplied lambdas directly.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import kotlinx.collections.immutable.toImmutableList

internal class ProductDetailsScreenProductDetailsRouteClosure6x1(
    private val viewModel: ProductDetailsViewModel,
    private val onNavigateToTradeInDevice: () -> Unit,
    private val onNavigateToSpecifications: () -> Unit,
    private val openDebugMenu: () -> Unit,
    private val uiStateDelegate: State<ProductDetailsUiState>,
    private val navigateToProtectionPlan: (String, String) -> Unit,
    private val navigateToAccessories: () -> Unit,
    private val navigateToReviewCart: () -> Unit,
    private val canNavigateUp: Boolean,
    private val navigateUp: () -> Unit,
    private val fragmentActivity: FragmentActivity?,
    private val onVerifyTradeInClicked: () -> Unit,
    private val navigateToReviewWebView: (String, String) -> Unit
) : @Composable () -> Unit {
    /**
     * New callback instances are made on every call. The back-arrow handler gets canNavigateUp,
     * navigateUp and the possibly null fragmentActivity together.
     */
    @Composable
    override fun invoke() {
        // getUiStateValue(uiStateDelegate) is called separately for uiState, the images and each
        // balance input. The serial number falls back to an empty string when tradeInInfo,
        // productData or serialNumber is null. The images are turned into an ImmutableList.
        ProductDetailsScreen(
            uiState = getUiStateValue(uiStateDelegate),
            onRenderSpecification = ProductDetailsScreenProductDetailsRouteClosure6x1x7(viewModel),
            onContinueButtonClicked = ProductDetailsScreenProductDetailsRouteClosure6x1x8(
                viewModel,
                navigateToProtectionPlan,
                navigateToAccessories,
                navigateToReviewCart
            ),
            onBackArrowPressed = ProductDetailsScreenProductDetailsRouteClosure6x1x9(
                canNavigateUp,
                navigateUp,
                fragmentActivity
            ),
            onVerifyTradeInClicked = ProductDetailsScreenProductDetailsRouteClosure6x1x10(
                viewModel,
                uiStateDelegate,
                onNavigateToTradeInDevice,
                onVerifyTradeInClicked
            ),
            onTradeInDeviceClicked = onNavigateToTradeInDevice,
            onSpecificationsClicked = onNavigateToSpecifications,
            onReviewsClicked = ProductDetailsScreenProductDetailsRouteClosure6x1x11(
                viewModel,
                navigateToReviewWebView,
                uiStateDelegate
            ),
            onColorChanged = ProductDetailsScreenProductDetailsRouteClosure6x1x2(viewModel),
            onStorageChanged = ProductDetailsScreenProductDetailsRouteClosure6x1x3(viewModel),
            imageSourceList = getUiStateValue(uiStateDelegate).productInformation.productImages.toImmutableList(),
            openDebugMenu = openDebugMenu,
            reloadOnError = ProductDetailsScreenProductDetailsRouteClosure6x1x4(viewModel),
            closePromotionDetails = ProductDetailsScreenProductDetailsRouteClosure6x1x1(viewModel),
            updatePaymentOption = ProductDetailsScreenProductDetailsRouteClosure6x1x5(viewModel),
            paymentOptionValue = viewModel.paymentOption,
            onGetItFasterStorePickModalLoad = ProductDetailsScreenProductDetailsRouteClosure6x1x12(viewModel),
            outstandingBalance = viewModel.getOutstandingBalance(
                serialNumber = getUiStateValue(uiStateDelegate).tradeInInfo?.productData?.serialNumber
                    ?: "",
                customerLineData = getUiStateValue(uiStateDelegate).customerLineData
            ),
            onPdpPromotionTermsEvent = ProductDetailsScreenProductDetailsRouteClosure6x1x6(
                viewModel
            )
        )
    }
}
