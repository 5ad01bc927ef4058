/*
 * Draws the accessories step of a commerce flow with Jetpack Compose. AccessoriesRoute collects
 * the view model's UI state, shows an error screen in place of everything else while the state
 * holds an error, and reloads data on each resume. It then passes the state and view-model
 * callbacks to AccessoriesScreenMain, which builds the scaffold with app bar, snackbar and
 * continue button. The body goes to AccessoriesScreen, which shows a spinner, the product content,
 * or skips ahead when there are no products. Two saveable Boolean flags drive the add-to-cart
 * confirmation popup and the EIP bottom sheet, read and written through small MutableState
 * extensions, while observeAsState turns lifecycle events into Compose state for the resume
 * trigger.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

@Composable
fun AccessoriesRoute(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    navigateForward: () -> Unit,
    navigateToReviewWebView: (String, String) -> Unit,
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    viewModel: AccessoriesViewModel = koinViewModel<AccessoriesViewModel>(),
) {
    // Collection pauses when the lifecycle drops below STARTED, and each new emission recomposes
    // the route.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    //region Handle error state
    uiState.error?.let { error ->
        ErrorScreen({
            // Retry clears the error before running the error's own userAction; when userAction is
            // null, retry only clears the error, the same as the dismiss lambda.
            viewModel.resetErrorInfo()
            error.userAction?.invoke()
        }, { viewModel.resetErrorInfo() }, error)
        // Returning here means nothing below composes while an error is set: no lifecycle effect,
        // no main view, no popup.
        return
    }
    //endregion

    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // The effect is keyed on the latest event, so it restarts on each new event. Only ON_RESUME
    // fetches, so the initial ON_ANY never does.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.Event.ON_RESUME) {
            viewModel.getRequiredData()
        }
    }
    // The popup flag survives configuration changes because it is held by rememberSaveable.
    val showAddToCartConfirmationPopup =
        rememberSaveable(init = AccessoriesScreenAccessoriesRouteShowAddToCartConfirmationPopupClosure2)

    // The main view gets viewModel::onAnalyticsEvent for analytics, while the confirmation popup
    // below uses the route's analyticsEvent parameter.
    AccessoriesScreenMain(
        modifier,
        navigateUp = navigateUp,
        navigateForward = { navigateForward() },
        uiState = uiState,
        onColorChange = viewModel::onColorChange,
        addToCartButton = {
            if (uiState.storePickUpSelected) {
                // With store pickup selected, adding waits for confirmation in the popup, whose
                // confirm action clears the flag and then calls addToCart; otherwise addToCart
                // runs at once.
                showAddToCartConfirmationPopup.setShowAddToCartConfirmationPopup(true)
            } else
                viewModel.addToCart()
        },
        updateBottomSheetStatus = viewModel::updateBottomSheetStatus,
        updateSelectedDevice = viewModel::updateSelectedAccessories,
        navigateToReviewWebView = navigateToReviewWebView,
        syncAccessories = viewModel::syncAccessoriesWithServer,
        analyticsEvent = viewModel::onAnalyticsEvent,
    )

    //region Handle add to cart confirmation popup
    if (showAddToCartConfirmationPopup.getShowAddToCartConfirmationPopup()) showAlertDialogPopup(
        onDismiss = { showAddToCartConfirmationPopup.setShowAddToCartConfirmationPopup(false) },
        onConfirm = {
            showAddToCartConfirmationPopup.setShowAddToCartConfirmationPopup(false)
            viewModel.addToCart()
        },
        uiState = uiState, analyticsEvent = analyticsEvent
    )
    //endregion
}

@Composable
fun AccessoriesScreen(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (String, String) -> Unit,
    addToCartButton: () -> Unit,
    onColorChange: (String) -> Unit,
    updateSelectedDevice: (Product?) -> Unit,
    navigateForward: () -> Unit,
) {
    // Picks the body from isLoading: true shows the spinner, false shows content or skips the
    // step.
    when (uiState.isLoading) {
        false -> {
            // No accessories to offer, so move on to the next step
            if (uiState.accessoriesProductsByCategory.isNullOrEmpty()) {
                // LaunchedEffect(Unit) runs once while this branch stays in composition, so
                // navigateForward fires once rather than on every recomposition; a null map and an
                // empty map both take this path.
                LaunchedEffect(Unit) { navigateForward() }
                return
            }
            AccessoriesScreenContent(
                analyticsEvent,
                uiState,
                navigateToReviewWebView,
                onColorChange,
                addToCartButton,
                updateSelectedDevice,
                uiState.storePickUpSelected
            )
        }

        true -> {
            // The test tag lets UI tests find the spinner, and clearAndSetSemantics replaces any
            // semantics from the spinner's children.
            LoadingSpinner(
                Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics(AccessoriesScreenAccessoriesScreenClosure2)
            )
        }
    }
}

//region Accessories screen main view
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessoriesScreenMain(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    navigateForward: () -> Unit,
    uiState: AccessoriesUiState,
    onColorChange: (String) -> Unit,
    addToCartButton: () -> Unit,
    updateBottomSheetStatus: (Boolean) -> Unit,
    updateSelectedDevice: (Product?) -> Unit,
    navigateToReviewWebView: (String, String) -> Unit,
    syncAccessories: (() -> Unit, String) -> Unit,
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
) {

    // Both are remembered so snackbars and launched jobs outlive recomposition; the scope is
    // cancelled when this composable leaves composition.
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // The sheet flag is saveable and goes both to the continue button's click handler and to the
    // sheet; the sheet is shown while it reads true.
    val eipBottomSheet = rememberSaveable(init = AccessoriesScreenAccessoriesScreenMainEipBottomSheetClosure2)

    // The LaunchedEffect inside bottomBar restarts whenever the negated isBottomSheetStatus flips
    // or its second key compares unequal to the last one.
    Scaffold(modifier = modifier, topBar = {
        CommerceTopAppBar(
            title = "Add accessories",
            navigationIcon = CommerceAppBarNavIcon.BACK,
            onNavigationIconPressed = navigateUp
        )
    }, bottomBar = {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            SnackbarHost(
                hostState = snackBarHostState,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                snackbar = AccessoriesScreenAccessoriesScreenMainClosure2x1x1(uiState)
            )

            // The button is always enabled; it only switches to its loading look while
            // isLoadingForButton is true.
            LoadingButton(
                isEnabled = true,
                isLoading = uiState.isLoadingForButton,
                label = "Continue",
                onContinueButtonClicked = AccessoriesScreenAccessoriesScreenMainClosure2x1x2(
                    uiState, analyticsEvent, syncAccessories, eipBottomSheet, navigateForward
                ),
                modifier = Modifier
                    .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING)
                    .fillMaxWidth(),
            )
        }

        LaunchedEffect(!uiState.isBottomSheetStatus, AccessoriesScreenAccessoriesScreenMainClosure2x2(
            coroutineScope, uiState, snackBarHostState, updateBottomSheetStatus
        )
        )
    }, floatingActionButton = {
    }) { innerPadding ->

        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // navigateForward is passed down so an empty product list skips this step from inside
            // the body.
            AccessoriesScreen(
                analyticsEvent,
                uiState,
                navigateToReviewWebView,
                addToCartButton,
                onColorChange = onColorChange,
                updateSelectedDevice = updateSelectedDevice,
                navigateForward
            )

            //region Handle eip bottom sheet
            if (eipBottomSheet.getEipBottomSheet()) EipScreenBottomSheet(
                onAnalyticsEvent = analyticsEvent,
                uiState = uiState,
                AccessoriesScreenAccessoriesScreenMainClosure3x1x1x1(eipBottomSheet),
                rememberModalBottomSheetState(true),
                navigateForward = navigateForward,
                syncAccessories = syncAccessories,
            )
            //endregion
        }
    }
}

/**
 * This extension and the three after it work on any MutableState<Boolean>; they only read or write
 * value, and a write recomposes every reader of that state.
 */
fun MutableState<Boolean>.getShowAddToCartConfirmationPopup(): Boolean {
    return value
}

fun MutableState<Boolean>.setShowAddToCartConfirmationPopup(isShow: Boolean) {
    value = isShow
}

fun MutableState<Boolean>.getEipBottomSheet(): Boolean {
    return value
}

fun MutableState<Boolean>.setEipBottomSheet(isShow: Boolean) {
    value = isShow
}
//endregion

@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Holds ON_ANY until the observer reports a real event.
    val state = remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }
    // Keyed on the Lifecycle receiver, so a different lifecycle disposes the old effect and
    // registers a new observer.
    DisposableEffect(key1 = this) {
        // Each event overwrites the state, so readers only ever see the most recent event.
        val observer = LifecycleEventObserver { _, event -> state.value = event }
        // On registration, androidx Lifecycle replays events up to the current state. For example,
        // a lifecycle that is already resumed delivers ON_CREATE, ON_START and ON_RESUME at once,
        // so the route's effect sees ON_RESUME on first composition.
        this@observeAsState.addObserver(observer)
        // The block's last expression must be a DisposableEffectResult; this one is built from the
        // lifecycle and the observer registered above.
        AccessoriesScreenObserveAsStateInvokeInlinedOnDisposeClosure1x1(this@observeAsState, observer)
    }
    return state
}
