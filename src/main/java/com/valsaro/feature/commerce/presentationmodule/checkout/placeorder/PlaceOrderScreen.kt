/*
 * Runs the place-order step. Each time the route enters composition it reports a page load and, on
 * return from the payment SDK, reads the card again. A flag on the view model, set before opening
 * the SDK and cleared before the reread, links the two. The state then selects an error page, a
 * centered spinner or the screen. The screen lists the address, the card or an add-card button,
 * and the amounts. Submit stays disabled until a card exists, and then asks the view model to
 * place the order.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The place-your-order destination: the shipping address, the payment card, the totals and the
 * submit button. Without a saved card, the add-card button opens the payment SDK; the card is read
 * again when the user comes back.
 */
@Composable
fun PlaceOrderRoute(
    onAddCardPaymentSdk: (transactionCode: TransactionCode) -> Unit,
    navigateUp: () -> Unit,
    onNavigateToPurchaseComplete: (orderConfirmationData: OrderConfirmationData) -> Unit,
    viewModel: PlaceOrderViewModel = koinViewModel(),
) {
    // Delegation reads the latest value on each recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs on each entry into composition, so also on the way back from the payment SDK.
    LaunchedEffect(Unit) {
        // Reported on every entry, including the return from the payment SDK.
        viewModel.onPlaceOrderPageLoadEvent()
        // The flag is cleared before the card is fetched, so each trip to the SDK triggers one
        // reread.
        if (viewModel.navigatedToPaymentScreen) {
            viewModel.navigatedToPaymentScreen = false
            viewModel.getPaymentCardInfo()
        }
    }

    // Retry only clears the error. Navigating up clears it first and then leaves.
    val error = uiState.error
    when {
        error != null -> ErrorScreen(
            buttonAction = viewModel::resetErrorInfo,
            onNavigateUp = {
                viewModel.resetErrorInfo()
                navigateUp()
            },
            applicationGlobalError = error,
        )

        // The spinner is drawn only when there is no error.
        uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.semantics(properties = PlaceOrderScreenPlaceOrderRouteClosure4))
        }

        else -> CommerceSurface {
            // Add-card sets the flag before opening the SDK with the view model's transaction
            // code. Submit is remembered on the completion callback and builds
            // PlaceOrderScreenPlaceOrderRouteClosure6x1x1 from it.
            PlaceOrderScreen(
                uiState = uiState,
                navigateUp = navigateUp,
                onAddCard = {
                    viewModel.navigatedToPaymentScreen = true
                    onAddCardPaymentSdk(viewModel.transactionCode)
                },
                onSubmit = remember(onNavigateToPurchaseComplete) {
                    { viewModel.placeOrder(PlaceOrderScreenPlaceOrderRouteClosure6x1x1(onNavigateToPurchaseComplete)) }
                },
            )
        }
    }
}

/**
 * Screen content may be null. The title, add-card and submit labels then fall back to empty
 * strings.
 */
@Composable
fun PlaceOrderScreen(
    uiState: PlaceOrderUiState,
    navigateUp: () -> Unit,
    onAddCard: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val content = uiState.placeYourOrderScreenContent
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CommerceTopAppBar(
            title = content?.pageTitleLabel.orEmpty(),
            navigationIcon = CommerceAppBarNavIcon.BACK,
            onNavigationIconPressed = navigateUp,
        )
        Column(
            modifier = Modifier.padding(TMOTheme.spacing.size16),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        ) {
            content?.stepsTitleLabel?.let { Text(text = it, style = TMOTheme.types.bodyLgStrong) }
            // The address is shown only when the state holds a profile address.
            uiState.profileAddress?.let { address ->
                Text(
                    text = "${address.firstName} ${address.lastName}\n${address.address1}\n" +
                        "${address.city}, ${address.state} ${address.zipCode}",
                    style = TMOTheme.types.bodyMdNormal,
                )
            }
            val card = uiState.paymentCardInfo
            // With no card, the add-card button is shown; with a card, its type and last four
            // numbers are shown.
            if (card == null) {
                TMOSecondaryButton(
                    label = content?.addPaymentCardLabel.orEmpty(),
                    onClick = onAddCard,
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                Text(text = "${card.cardType} •••• ${card.last4numbers}", style = TMOTheme.types.bodyMdNormal)
            }
            // The amount labels are fixed English text. Each row is skipped when its amount is
            // null or empty.
            PlaceOrderAmountRow("Subtotal", uiState.subTotal)
            PlaceOrderAmountRow("Shipping", uiState.shippingCost)
            PlaceOrderAmountRow("Estimated tax", uiState.estimatedTax)
            PlaceOrderAmountRow("Total", uiState.total)
            // Submit is enabled only when a card is present.
            TMOPrimaryButton(
                text = content?.submitButtonLabel.orEmpty(),
                onClick = onSubmit,
                enabled = card != null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun PlaceOrderAmountRow(label: String, amount: String?) {
    // An empty amount draws nothing; for example, a shipping cost of "" leaves no shipping row.
    if (amount.isNullOrEmpty()) return
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = TMOTheme.types.bodyMdNormal)
        Text(text = amount, style = TMOTheme.types.bodyMdStrong)
    }
}
