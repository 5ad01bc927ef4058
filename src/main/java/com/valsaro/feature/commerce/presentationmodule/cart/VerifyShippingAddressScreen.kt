/*
 * Shows a screen where the user confirms a recommended shipping address, driven by a view model
 * that Koin supplies by default. The route collects the view model's UI state with lifecycle
 * awareness and watches a flag; when the flag is true it clears it and calls the place-order
 * callback with the cart ID, display data, address and transaction code held by the view model.
 * Otherwise the route shows an error screen if the state carries an error, or the confirmation
 * screen. The screen shows a spinner while loading, then a title bar, the recommended address, an
 * optional E911 address, and confirm and cancel actions.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.content.res.Configuration
import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.VerifyShippingAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.presentationmodule.components.Address
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

/**
 * Wires the view model to navigation. Each branch gets its callbacks from the route's parameters
 * or from closures built from the view model.
 */
@Composable
fun VerifyShippingAddressRoute(
    onNavigateBack: () -> Unit,
    onNavigateToCart: () -> Unit,
    onNavigateToPlaceOrder: (
        extCartId: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        address: ProfileAddress?,
        transactionCode: TransactionCode
    ) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VerifyShippingAddressViewModel = koinViewModel(),
) {
    // Collection pauses when the lifecycle drops below STARTED, and each new state emitted
    // recomposes this route.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is a plain property read during composition, so its value is sampled each time the
    // route recomposes.
    val isE911AndPPUAddressUpdated = viewModel.isE911AndPPUAddressUpdated

    // The effect is keyed on the sampled value, so it restarts only when a composition sees a
    // different flag value.
    LaunchedEffect(isE911AndPPUAddressUpdated) {
        if (isE911AndPPUAddressUpdated) {
            // The flag is cleared before navigating, so a later composition that reads it sees
            // false and does not navigate a second time.
            viewModel.isE911AndPPUAddressUpdated = false
            // The arguments are passed in the order the callback declares: cart ID, display data,
            // profile address (which may be null), then transaction code.
            onNavigateToPlaceOrder(
                viewModel.extCartIdd,
                viewModel.placeOrderUiDisplayData,
                viewModel.address,
                viewModel.transactionCode
            )
        }
    }

    CommerceSurface(
        content = {
            val error = uiState.error
            when {
                // An error takes priority over everything else, so the loading spinner and the
                // form are never shown while `uiState.error` is non-null.
                error != null -> {
                    // Both the retry action and the up action are closures over the view model;
                    // the retry action also captures this error.
                    ErrorScreen(
                        buttonAction = VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x1(viewModel, error),
                        onNavigateUp = VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x2(viewModel),
                        applicationGlobalError = error
                    )
                }

                else -> {
                    // `onCancel` receives the same lambda as `onNavigateBack`, so Cancel and the
                    // back arrow do the same thing, while Confirm is a closure over the view model
                    // and the cart callback.
                    VerifyShippingAddressScreen(
                        uiState = uiState,
                        onNavigateBack = onNavigateBack,
                        onConfirm = VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x3(viewModel, onNavigateToCart),
                        onCancel = onNavigateBack,
                        modifier = modifier
                    )
                }
            }
        }
    )
}

/**
 * Screen that asks the user to confirm a shipping address. For an add-a-line flow
 * started from new address entry it also shows the E911 address.
 */
@Composable
fun VerifyShippingAddressScreen(
    uiState: VerifyShippingAddressUiState,
    onNavigateBack: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While loading, the spinner replaces the whole screen, top bar included.
    // `clearAndSetSemantics` removes the spinner's own semantics and keeps only what the given
    // block sets.
    if (uiState.isLoading) LoadingSpinner(
        Modifier
            .testTag("loadingSpinner")
            .clearAndSetSemantics(VerifyShippingAddressScreenVerifyShippingAddressScreenClosure)
    )
    else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The transparent container lets the surrounding surface's background show through
            // behind the bar.
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = TMOTheme.colors.brand.primary400
                ),
                title = {
                    Text(
                        text = uiState.strings.title,
                        modifier = Modifier
                            .semantics(properties = VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x1x1)
                            .testTag("commerceScreenTitle")
                            .padding(horizontal = TMOTheme.spacing.size16),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TMOTheme.types.headlineXsStrong
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onNavigateBack,
                        modifier = Modifier.onKeyEvent(
                            remember(onNavigateBack) {
                                // `remember` is keyed on `onNavigateBack`, so the key handler is
                                // rebuilt only when a different back callback arrives.
                                VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x2x1x1(onNavigateBack)
                            }
                        ),
                        content = { VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x2x2(uiState)() }
                    )
                },
                actions = {}
            )
            Spacer(Modifier.height(TMOTheme.spacing.size24))
            // Only this inner column scrolls, so the top bar stays fixed while the address content
            // scrolls beneath it.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = TMO_SCREEN_PADDING,
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.testTag("verify_shipping_address_description"),
                    text = uiState.strings.description,
                    style = TMOTheme.types.bodyMdNormal,
                    color = TMOTheme.colors.text_primary
                )
                // With `mergeDescendants` set to false, the header is exposed as its own
                // accessibility node, and its description is the header text itself.
                Text(
                    modifier = Modifier
                        .padding(
                            top = TMOTheme.spacing.size40
                        )
                        .semantics(mergeDescendants = false) {
                            contentDescription =
                                uiState.strings.recommendedAddressHeader
                        },
                    text = uiState.strings.recommendedAddressHeader,
                    style = TMOTheme.types.bodyMdStrong,
                    color = TMOTheme.colors.text_primary
                )

                // The recommended address comes straight from the UI state, rendered in the normal
                // body style.
                Address(uiState.address, TMOTheme.types.bodyMdNormal)

                Spacer(Modifier.height(TMOTheme.spacing.size40))

                // Both conditions must hold. `calledFrom` must match this exact, case-sensitive
                // string, so any other caller or transaction code hides the E911 section even when
                // `e911Address` is set.
                if (uiState.transactionCode == TransactionCode.ADDALINE
                    && uiState.calledFrom == "Add_New_Adddress"
                ) {
                    // This header follows the same pattern as the recommended-address header, with
                    // its own separate accessibility node.
                    Text(
                        text = uiState.strings.recommendedE911AddressHeader,
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription =
                                uiState.strings.recommendedE911AddressHeader
                        }
                    )
                    Address(uiState.e911Address, TMOTheme.types.bodyMdNormal)
                    Spacer(Modifier.height(TMOTheme.spacing.size40))
                }

                // The button fills the width, and a tap simply runs the confirm callback supplied
                // by the caller.
                TMOPrimaryButton(
                    text = uiState.strings.confirmButton,
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(Modifier.height(TMOTheme.spacing.size24))

                // A tap runs `onCancel` through `onClick`. The key handler below is a separate
                // keyboard path to the same callback.
                TMOLinkButton(
                    label = uiState.strings.cancelButton,
                    onClick = onCancel,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .onKeyEvent { event ->
                            // Space or Enter is consumed and triggers cancel on key up
                            when (event.nativeKeyEvent.keyCode) {
                                // Both KeyDown and KeyUp of these keys return true, so neither
                                // event reaches outer handlers. Only KeyUp runs `onCancel`, which
                                // means one press calls it once.
                                KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                                    if (event.type == KeyEventType.KeyUp) {
                                        onCancel()
                                    }
                                    true
                                }
                                else -> false
                            }
                        }
                )
            }
        }
    }
}

/**
 * Two previews are generated, one in the default theme and one in night mode on a black
 * background.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF000000, name = "Dark Mode")
@Composable
fun VerifyShippingAddressScreenPreview() {
    // The preview passes default strings and identical address and E911 data. It leaves
    // `transactionCode` and `calledFrom` unset, so the E911 section appears only if the state's
    // defaults satisfy the condition above.
    VerifyShippingAddressScreen(
        uiState = VerifyShippingAddressUiState(
            strings = VerifyShippingAddressStrings(),
            address = ShippingAddress(
                "John", "Doe", "123 Main St", "",
                "Bellevue", "WA", "98006"
            ),
            e911Address = ShippingAddress(
                "John", "Doe", "123 Main St", "",
                "Bellevue", "WA", "98006"
            )
        ),
        onNavigateBack = VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure,
        onConfirm = VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure2,
        onCancel = VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure3
    )
}
