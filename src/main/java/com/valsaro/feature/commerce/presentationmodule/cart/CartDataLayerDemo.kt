/*
 * Renders a Compose test screen for cart calls backed by CartDataLayerDemoViewModel.
 * CartDataLayerDemoRoute collects the view model's uiState and chooses between ErrorScreen and
 * CartDataLayerDemoScreen, whose buttons forward straight to view model methods. ObserveEvents
 * collects a flow only while the lifecycle is at least STARTED, and ShowError prints a text line
 * chosen by the error type. The toUiState extension unwraps the collected State at each call site.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.model.ErrorType
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun CartDataLayerDemoRoute(viewModel: CartDataLayerDemoViewModel = koinViewModel()) {
    // Collection follows the lifecycle, so updates stop while the screen is below STARTED and
    // resume with the latest value.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // A non-null error replaces the whole screen; only when it is null does the ?: branch render
    // the demo screen.
    state.toUiState().error?.let { error ->
        ErrorScreen(
            {
                // The error is cleared before the user action runs, so the next state the user
                // action produces is not hidden behind the same error.
                viewModel.resetErrorInfo()
                // userAction is optional; when it is null, the first callback only clears the
                // error, the same as the second.
                error.userAction?.invoke()
            },
            { viewModel.resetErrorInfo() },
            error
        )
    } ?: CartDataLayerDemoScreen(
        uiState = state.toUiState(),
        getCartData = viewModel::requestCartData,
        getCartQuotes = viewModel::getCartQuotes,
        getDeviceData = viewModel::requestAccountDevice,
        getProfileData = viewModel::requestCustomerProfile,
        getShippingOption = viewModel::requestShippingOptions,
        makeOrder = viewModel::makeOrder,
        updateAddress = CartDataLayerDemoCartDataLayerDemoRouteClosure9,
        addToCart = viewModel::addToCart,
        cartId = state.toUiState().cartId,
        onCartIdChange = viewModel::updateCartId,
        onGetProfileAddresses = viewModel::getProfileAddress
    )
}

@Composable
fun CartDataLayerDemoScreen(
    uiState: DemoScreenUiState,
    getCartData: () -> Unit,
    getCartQuotes: () -> Unit,
    getDeviceData: () -> Unit,
    getProfileData: () -> Unit,
    getShippingOption: () -> Unit,
    makeOrder: () -> Unit,
    updateAddress: () -> Unit,
    addToCart: () -> Unit,
    cartId: String,
    onCartIdChange: (String) -> Unit,
    onGetProfileAddresses: () -> Unit
) {
    // The column fills the width, so buttons and text stack from the start edge with even size8
    // gaps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(TMOTheme.spacing.size16),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "This is CART2",
            style = TMOTheme.types.headlineXsStrong
        )
        // When not loading, the else block emits the four Text rows as it is evaluated, so they
        // show before the outer Text, which then shows resultMessage or an empty line.
        Text(if (uiState.isLoading) "Please wait..." else {
            Text(uiState.cartId)
            Text(uiState.shippingOption)
            Text(uiState.deviceName)
            Text(uiState.firstName)
            uiState.resultMessage ?: ""
        })

        // The field shows the cartId passed in and sends edits to onCartIdChange, which goes to
        // the view model from the route.
        TMOTextField(
            "Cart ID",
            cartId,
            onCartIdChange
        )

        // Each button only forwards its callback; none is disabled while isLoading is true.
        TMOSecondaryButton("Get Cart data", getCartData)
        TMOSecondaryButton("Get Cart QUOTES", getCartQuotes)
        TMOSecondaryButton("Get Account Device", getDeviceData)
        TMOSecondaryButton("Get profile data", getProfileData)
        TMOSecondaryButton("Get profile address", onGetProfileAddresses)
        TMOSecondaryButton("Get shipping options", getShippingOption)
        TMOSecondaryButton("Update Address", updateAddress)
        TMOSecondaryButton("Make order", makeOrder)
        TMOSecondaryButton("Add to Cart", addToCart)
    }
}

@Composable
fun <T> ObserveEvents(flow: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle object, so it restarts only when the lifecycle instance
    // changes, not on every recomposition.
    LaunchedEffect(lifecycleOwner.lifecycle) {
        // The block passed to repeatOnLifecycle is executed when the lifecycle
        // is at least STARTED and is cancelled when the lifecycle is STOPPED.
        // It automatically restarts the block when the lifecycle is STARTED again.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CartDataLayerDemoObserveEventsClosure1x1(flow, onEvent)
        )
    }
}

@Composable
fun ShowError(error: ApplicationGlobalError, onContinue: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(TMOTheme.spacing.size16),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "This is CART2",
            style = TMOTheme.types.headlineXsStrong
        )
        // Any error type not matched here falls to the empty branch, leaving just the header and
        // the Continue button.
        when (error.type) {
            ErrorType.FULLSCREEN -> {
                Text("Got app error: Need to show Fullscreen Error - ${error.title} ${error.message}")
            }
            ErrorType.AUTH -> {
                Text("Got app error: Need to show Auth Error - ${error.title}")
            }
            ErrorType.DIALOG -> {
                Text("Got app error: Need to show Dialog Error - ${error.title}")
            }
            ErrorType.BANNER -> {
                Text("Got app error: Need to show Banner Error - ${error.title}")
            }
            else -> {}
        }
        TMOSecondaryButton("Continue", onContinue)
    }
}


/**
 * Reading value inside composition subscribes the caller, so each change to the state recomposes
 * the route.
 */
fun State<DemoScreenUiState>.toUiState() = this.value
