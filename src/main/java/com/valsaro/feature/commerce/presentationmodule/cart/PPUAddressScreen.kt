/*
 * Shows an address confirmation step in a cart flow, split into a route composable that owns the
 * view model and a stateless screen that only renders state and forwards clicks. The route
 * collects the view model's UI state and, when an error is set, shows a global error screen.
 * Otherwise it builds the confirm, add-new-address and reload callbacks and passes them down to
 * the screen. The screen branches on the display state: the finished state shows a title bar,
 * header texts, the account address, a confirm button and an add-new-address link; the full-screen
 * error state offers a reload; the loading state shows a spinner. A light and a dark preview
 * render the screen with sample data.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.PPUAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.presentationmodule.components.Address
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FullScreenErrorState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to a Koin-injected instance, so callers and tests can pass their own.
 * onNavigateAddNewAddress takes six positional values that are forwarded from the state at the
 * moment of the click.
 */
@Composable
fun PPUAddressRoute(
    onNavigateBack: () -> Unit,
    onNavigateToPlaceOrder: (ProfileAddress) -> Unit,
    onNavigateAddNewAddress: (
        originTxId: String,
        pageSource: String,
        pageActions: String,
        valuesFromPaymentMethodScreen: PlaceOrderUiDisplayData,
        addressFromPaymentMethodScreen: ProfileAddress,
        paymentMethodFlow: TransactionCode
    ) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PPUAddressViewModel = koinViewModel()
) {
    // The state holder itself is handed to the callbacks so they read the latest value
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    // Reading through the delegate makes this composable recompose whenever the collected state
    // changes, while the holder above stays the same object across recompositions.
    val uiState by uiStateHolder

    CommerceSurface {
        // A non-null error takes over the whole surface. The run block executes only when error is
        // null, so the screen and its callbacks are never built while an error is showing.
        uiState.error?.let { error ->
            ErrorScreen(
                buttonAction = PPUAddressScreenPPUAddressRouteClosure1x1(viewModel, error),
                onNavigateUp = PPUAddressScreenPPUAddressRouteClosure1x2(viewModel),
                applicationGlobalError = error
            )
        } ?: run {
            // This is remembered with the callback and the holder as keys, so one instance
            // survives recompositions until either key changes. It is handed the holder rather
            // than a snapshot, so it reads the state current at click time.
            val place = remember(onNavigateToPlaceOrder, uiStateHolder) {
                PPUAddressScreenPPUAddressRouteClosure1x4x1(onNavigateToPlaceOrder, uiStateHolder)
            }

            // The lambda passes its six arguments by position into onNavigateAddNewAddress. A null
            // third value becomes an empty string. checkNotNull throws IllegalStateException if
            // the display data or the transaction code is null, so both must be set before this
            // path runs. Unlike the confirm callback, this wrapper is not remembered and is
            // rebuilt on every recomposition.
            val addNew = PPUAddressScreenPPUAddressRouteClosure1x5(
                { cartId, lineId, extCartId, placeOrderUiDisplayData, address, transactionCode ->
                    onNavigateAddNewAddress(
                        cartId, lineId, extCartId.orEmpty(), checkNotNull(placeOrderUiDisplayData), address,
                        checkNotNull(transactionCode)
                    )
                },
                viewModel, uiStateHolder
            )

            // This is rebuilt on each recomposition. The screen reaches it only through the
            // full-screen error branch.
            val reload = PPUAddressScreenPPUAddressRouteClosure1x3(viewModel)

            PPUAddressScreen(
                uiState = uiState,
                onNavigateBack = onNavigateBack,
                onConfirm = place,
                onAddNewAddress = addNew,
                onReload = reload,
                modifier = modifier
            )
        }
    }
}

/**
 * The screen takes no view model: every action arrives as a lambda, so previews can drive it with
 * plain state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PPUAddressScreen(
    uiState: PPUAddressUiState,
    onNavigateBack: () -> Unit,
    onConfirm: () -> Unit,
    onAddNewAddress: () -> Unit,
    onReload: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Binding the display state to a local allows a smart cast, so the FullScreenError branch can
    // read errorState. Any display state not matched below renders nothing.
    when (val displayState = uiState.displayState) {
        is DisplayState.Finished -> {
            Column(modifier = modifier) {

                // The title is limited to one line and ellipsized, so long localized titles cannot
                // push the close icon out of the bar.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = uiState.ppuAddressStrings.title,
                            modifier = Modifier
                                .semantics(properties = PPUAddressScreenPPUAddressScreenClosure1x1x1)
                                .testTag("commerceScreenTitle")
                                .padding(horizontal = TMOTheme.spacing.size16),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TMOTheme.types.headlineXsStrong
                        )
                    },
                    navigationIcon = {
                        val keyHandler = remember(onNavigateBack) {
                            // The key handler is remembered per onNavigateBack and attached
                            // through onKeyEvent, alongside the ordinary onClick on the same
                            // button.
                            PPUAddressScreenPPUAddressScreenClosure1x2x1x1(onNavigateBack)
                        }
                        IconButton(
                            onClick = onNavigateBack,
                            modifier = Modifier.onKeyEvent(keyHandler)
                        ) {
                            // The content description comes from the back string resource, so
                            // screen readers announce this close icon as a back action.
                            Icon(
                                imageVector = Icons.Outlined.Close,
                                contentDescription = stringResource(R.string.back),
                                tint = TMOTheme.colors.brand.primary400,
                            )
                        }
                    },
                    actions = { },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                        navigationIconContentColor = TMOTheme.colors.brand.primary400
                    )
                )

                // Only this inner column scrolls. The top bar above it and the confirmation
                // message below it stay fixed outside the scroll area.
                Column(
                    modifier = Modifier
                        .padding(horizontal = TMO_SCREEN_PADDING)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                        text = uiState.ppuAddressStrings.confirmAddressHeader,
                        style = TMOTheme.types.bodyXxlStrong,
                        color = TMOTheme.colors.text_primary
                    )
                    Spacer(Modifier.height(TMOTheme.spacing.size16))
                    // The description is converted to an annotated string before display, unlike
                    // the plain string fields around it.
                    Text(
                        modifier = Modifier.testTag("verify_shipping_address_description"),
                        text = uiState.ppuAddressStrings.description.toAnnotatedString(),
                        style = TMOTheme.types.bodyMdNormal,
                        color = TMOTheme.colors.text_primary
                    )

                    Text(
                        modifier = Modifier.padding(top = TMOTheme.spacing.size40),
                        text = uiState.ppuAddressStrings.accountAddress,
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.text_primary
                    )

                    // The profile address is mapped to a ShippingAddress by position, with the
                    // fourth argument always an empty string. A null address passes null straight
                    // to Address.
                    Address(
                        address = uiState.address?.let {
                            ShippingAddress(it.firstName, it.lastName, it.address1, "", it.city, it.state, it.zipCode)
                        },
                        textStyle = TMOTheme.types.bodyMdNormal
                    )

                    // This gap is a fixed 60 dp, not a theme spacing token, so it does not follow
                    // theme spacing changes.
                    Spacer(Modifier.height(60.dp))
                    TMOPrimaryButton(
                        text = uiState.ppuAddressStrings.confirmButton,
                        onClick = onConfirm,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(TMOTheme.spacing.size16))
                    TMOLinkButton(
                        label = uiState.ppuAddressStrings.addNewAddressButton,
                        onClick = onAddNewAddress,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                // The spacer and the message after it sit in the outer column, below the scrolling
                // content.
                Spacer(
                    modifier = Modifier.height(TMOTheme.spacing.size40)
                )
                // The confirmation message uses padding on all sides rather than the screen's
                // horizontal padding, so its indent differs from the content above.
                Text(
                    modifier = Modifier
                        .padding(all = TMOTheme.spacing.size12)
                        .testTag("verify_shipping_address_description"),
                    text = uiState.ppuAddressStrings.addressConfirmationMsg,
                    style = TMOTheme.types.bodyXsNormal,
                    color = TMOTheme.colors.text_primary
                )
            }
        }

        is DisplayState.FullScreenError -> {
            // The error view receives only the reload callback and the error state carried by this
            // display state.
            FullScreenErrorState(
                reloadOnError = onReload,
                errorState = displayState.errorState
            )
        }

        is DisplayState.Loading -> {
            // clearAndSetSemantics drops the spinner's own semantics and keeps only what the given
            // block sets, so accessibility services see a single node.
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics(PPUAddressScreenPPUAddressScreenClosure2)
            )
        }

        else -> Unit
    }
}

/**
 * Two previews render the same content: one in the default theme and one in night mode on a black
 * background.
 */
@Preview(showBackground = true)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, name = "Dark Mode", backgroundColor = 0xFF000000)
@Composable
fun PPUAddressScreenPreview() {
    // Default strings are used, so the preview shows whatever text PPUAddressStrings holds by
    // default.
    val strings = PPUAddressStrings()
    val address = ProfileAddress(
        firstName = "Jamie",
        lastName = "Sample",
        address1 = "100 Example Rd",
        country = "USA",
        state = "PA",
        city = "Sampleville",
        zipCode = "00000",
        addressTypes = listOf(ProfileAddressType("", "", AddressType.BILLING)),
        addressId = "",
        fullName = "Jamie Sample"
    )
    // Only the strings and the address are set here. Because the screen branches on displayState,
    // the branch shown depends on that field's default value.
    val uiState = PPUAddressUiState(ppuAddressStrings = strings, address = address)
    PPUAddressScreen(
        uiState = uiState,
        onNavigateBack = PPUAddressScreenPPUAddressScreenPreviewClosure,
        onConfirm = PPUAddressScreenPPUAddressScreenPreviewClosure2,
        onAddNewAddress = PPUAddressScreenPPUAddressScreenPreviewClosure3,
        onReload = PPUAddressScreenPPUAddressScreenPreviewClosure4
    )
}
