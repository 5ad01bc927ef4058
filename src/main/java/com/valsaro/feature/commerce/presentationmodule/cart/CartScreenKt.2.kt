package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

// Connects the cart screen to its view model; shows the error screen while the state holds an error.
@Composable
fun CartRoute(
    onAgreementButtonClicked: (
        displayOrderId: String,
        orderId: String,
        action: String,
        request: PlaceOrderUiDisplayData?,
        updateDeliveryAddressRequest: ProfileAddress?,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    onContinueButtonClicked: (
        displayOrderId: String,
        request: PlaceOrderUiDisplayData?,
        updateDeliveryAddressRequest: ProfileAddress?,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    onPlaceOrderButtonClicked: (
        displayOrderId: String,
        request: PlaceOrderUiDisplayData?,
        updateDeliveryAddressRequest: ProfileAddress?,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    navigateToEditShippingAddress: (
        displayOrderId: String,
        orderId: String,
        action: String,
        request: PlaceOrderUiDisplayData?,
        shippingAddress: ProfileAddress?,
        selectedSimCard: TransactionCode
    ) -> Unit,
    navigateToEditTradeInDevice: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CartViewModel = koinViewModel()
) {
    // The State object is kept as well as its value so that the click lambdas below can read the
    // current cart state when clicked, not the state captured at composition.
    val uiStateDelegate = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateDelegate
    val hasUserFocused by viewModel.hasUserFocused.collectAsStateWithLifecycle()
    val storeUiState by viewModel.storeUiState.collectAsStateWithLifecycle()
    CommerceSurface {
        // An error takes the whole surface; the cart content is not composed at all while one is
        // present.
        if (uiState.error != null) {
            // Copied to a local because uiState is a delegated property, which cannot be
            // smart-cast.
            val error = uiState.error
            ErrorScreen(
                CartScreenCartRouteClosure1x1(viewModel, error),
                CartScreenCartRouteClosure1x2(viewModel),
                error as ApplicationGlobalError
            )
        } else {
            // The dialog flag lives only inside the non-error branch, so showing the error screen
            // drops it and it starts false again afterwards.
            val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
            val uiState: CartUiState = uiState
            // The non-null assertion throws if the store state has not been emitted yet, so this
            // branch relies on storeUiState being set whenever there is no error.
            val storeUiState = storeUiState!!
            val hasUserFocused: Boolean = hasUserFocused
            val navigateUp: () -> Unit = navigateUp
            val canNavigateUp: Boolean = canNavigateUp
            // Remembered against the State object and the caller's callback, so the wrapper is
            // rebuilt only when one of these changes, not on every state emission.
            val onAgreementButtonClicked: () -> Unit = remember(uiStateDelegate, onAgreementButtonClicked) {
                CartScreenCartRouteClosure1x10x1(onAgreementButtonClicked, uiStateDelegate)
            }
            val onContinueButtonClicked: () -> Unit = remember(onContinueButtonClicked, uiStateDelegate) {
                CartScreenCartRouteClosure1x11x1(onContinueButtonClicked, uiStateDelegate)
            }
            val onPlaceOrderButtonClicked: () -> Unit = remember(uiStateDelegate, onPlaceOrderButtonClicked) {
                CartScreenCartRouteClosure1x12x1(onPlaceOrderButtonClicked, uiStateDelegate)
            }
            // Same remember pattern as the button callbacks, so the edit-address target sees the
            // latest state.
            val navigateToEditDeliveryAddress: () -> Unit = remember(navigateToEditShippingAddress, uiStateDelegate) {
                CartScreenCartRouteClosure1x13x1(navigateToEditShippingAddress, uiStateDelegate)
            }
            CartScreen(
                canNavigateUp,
                uiState,
                hasUserFocused,
                onAgreementButtonClicked,
                onContinueButtonClicked,
                onPlaceOrderButtonClicked,
                navigateUp,
                navigateToEditDeliveryAddress,
                CartScreenCartRouteClosure1x14(viewModel),
                CartScreenCartRouteClosure1x15(viewModel, navigateToEditShippingAddress, uiStateDelegate),
                modifier,
                CartScreenCartRouteClosure1x3(viewModel),
                CartScreenCartRouteClosure1x4(viewModel),
                viewModel,
                storeUiState,
                CartScreenCartRouteClosure1x5(viewModel),
                CartScreenCartRouteClosure1x6(viewModel),
                CartScreenCartRouteClosure1x7(viewModel),
                CartScreenCartRouteClosure1x8(viewModel),
                navigateToEditTradeInDevice,
                CartScreenCartRouteClosure1x9(viewModel)
            )
        }
    }
}
