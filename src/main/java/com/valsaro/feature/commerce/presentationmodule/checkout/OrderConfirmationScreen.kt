/*
 * Chooses between three views from the order confirmation state: an error page whose retry reloads
 * the screen content, a full-screen loader while loading or until that content arrives, and the
 * confirmation itself. The route hands the collected State object, not its value, down to
 * OrderConfirmationScreen, which reads the order data from it. The route turns each button into a
 * navigation callback. The screen lists the order's rows, then the trade-in, order-status,
 * cross-sell and done buttons.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.ui.FullScreenLoadingView
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The order confirmation destination: the order placed, its totals and the links that follow it.
 * The order itself comes from the navigation argument, which the view model reads.
 */
@Composable
fun OrderConfirmationRoute(
    navigateUp: () -> Unit,
    navigateToOrderConfirmationWebLink: (webLinkUrl: String) -> Unit,
    onNavigateToHowTradeInWork: (url: String) -> Unit,
    canNavigateUp: Boolean,
    viewModel: OrderConfirmationViewModel = koinViewModel(),
) {
    // Collects only while the lifecycle is at least STARTED. The State holder is kept, not
    // delegated, so it can be passed down whole.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This is null when the context is not itself a FragmentActivity; the shop closure gets the
    // value either way.
    val fragmentActivity = context as? FragmentActivity
    val error = uiState.value.error
    // Branch order matters: an error wins over loading, and loading wins over the content.
    when {
        error != null -> ErrorScreen(
            buttonAction = {
                viewModel.mutableUiState.value = uiState.value.copy(error = null, isLoading = true)
                viewModel.getAemContent()
            },
            onNavigateUp = navigateUp,
            applicationGlobalError = error,
        )

        // A finished load that still has no screen content keeps showing the loader rather than an
        // empty screen.
        uiState.value.isLoading || uiState.value.orderConfirmationScreenContent == null -> FullScreenLoadingView()

        else -> CommerceSurface {
            // The branch above catches a null screen content, so the content read here is
            // non-null.
            OrderConfirmationScreen(
                uiState = uiState,
                content = uiState.value.orderConfirmationScreenContent!!,
                canNavigateUp = canNavigateUp,
                navigateUp = navigateUp,
                onOrderStatusClick = navigateToOrderConfirmationWebLink,
                onTradeInWorksClick = {
                    viewModel.updateTradeInEvent()
                    // The how-it-works page takes a device model; the confirmation names none.
                    onNavigateToHowTradeInWork("")
                },
                onShopClick = remember(fragmentActivity, uiState, context) {
                    // Remembered on the activity, the State holder and the context. All three stay
                    // the same across recompositions, so the screen keeps one shop callback.
                    OrderConfirmationScreenOrderConfirmationRouteClosure1x1(fragmentActivity, uiState, context)
                },
            )
        }
    }
}

/**
 * Draws the whole page from the passed State. Labels come from content, and values come from the
 * order data, which may be null.
 */
@Composable
fun OrderConfirmationScreen(
    uiState: State<OrderConfirmationUiState>,
    content: OrderConfirmation,
    canNavigateUp: Boolean,
    navigateUp: () -> Unit,
    onOrderStatusClick: (String) -> Unit,
    onTradeInWorksClick: () -> Unit,
    onShopClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When no order data is present, every always-shown row below renders an empty value.
    val order = uiState.value.orderConfirmationData
    // The app bar sits inside the scrolling column, so it scrolls away with the page.
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // With canNavigateUp false no icon is drawn; the done button still calls navigateUp.
        CommerceTopAppBar(
            title = content.pageTitle,
            navigationIcon = if (canNavigateUp) CommerceAppBarNavIcon.BACK else CommerceAppBarNavIcon.NONE,
            onNavigationIconPressed = navigateUp,
        )
        Column(
            modifier = Modifier.padding(TMOTheme.spacing.size16),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        ) {
            Text(
                text = content.thanksLabel,
                style = TMOTheme.types.bodyLgStrong,
                modifier = Modifier.semantics(properties = OrderConfirmationScreenOrderConfirmationScreenClosure3)
            )
            Text(text = content.emailTextLabel, style = TMOTheme.types.bodyMdNormal)
            // The order number, subtotal, estimated tax and total rows are always drawn, even when
            // their value is missing.
            OrderConfirmationRow(content.orderNumberLabel, order?.orderNumber)
            // The address block, card row, ship date and monthly row appear only when the order
            // has those values.
            order?.shippingAddress?.let { address ->
                Text(
                    text = content.shippingAddressLabel,
                    style = TMOTheme.types.bodyMdStrong,
                    modifier = Modifier.semantics(properties = OrderConfirmationScreenShippingAddressViewClosure1x1)
                )
                Text(
                    text = "${address.firstName} ${address.lastName}\n${address.address1}\n" +
                        "${address.city}, ${address.state} ${address.zipCode}",
                    style = TMOTheme.types.bodyMdNormal,
                )
            }
            order?.paymentCardInfo?.let {
                // The card row shows the content's ending label, a space, then the last four
                // numbers.
                OrderConfirmationRow(content.paymentMethodLabel, "${content.paymentEndingLabel} ${it.last4numbers}")
            }
            order?.estimatedShippingDate?.let { OrderConfirmationRow(content.estimatedShipDateLabel, it) }
            OrderConfirmationRow(content.subtotalLabel, order?.subtotal)
            // A null or empty shipping cost shows the free label. For example, "" gives freeLabel,
            // while "$9.99" is shown as is.
            OrderConfirmationRow(content.shippingLabel, order?.shippingCost?.takeIf { it.isNotEmpty() } ?: content.freeLabel)
            OrderConfirmationRow(content.estimatedTaxLabel, order?.estimatedTaxesAndFees)
            OrderConfirmationRow(content.totalLabel, order?.total)
            order?.dueMonthly?.let { OrderConfirmationRow(content.monthlyDueLabel, it) }

            val tradeIn = content.upgradeFlow.tradeInSection
            // The trade-in button is hidden when the content gives it an empty label.
            if (tradeIn.tradeInWorkslabel.isNotEmpty()) {
                TMOSecondaryButton(
                    label = tradeIn.tradeInWorkslabel,
                    onClick = onTradeInWorksClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Opens the order status URL from the content through the web-link callback wired in
            // the route.
            TMOSecondaryButton(
                label = content.orderStatusButtonLabel,
                onClick = { onOrderStatusClick(content.orderStatusUrl) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The cross-sell title, subtitle and shop button are always drawn, whatever the order
            // contains.
            val crossSell = content.upgradeFlow.crossSellSection
            Text(text = crossSell.titleLabel, style = TMOTheme.types.bodyLgStrong)
            Text(text = crossSell.subTitleLabel, style = TMOTheme.types.bodyMdNormal)
            TMOSecondaryButton(label = crossSell.shopButtonLabel, onClick = onShopClick, modifier = Modifier.fillMaxWidth())
            TMOPrimaryButton(text = content.doneButtonLabel, onClick = navigateUp, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun OrderConfirmationRow(label: String, value: String?) {
    // Unlike the place-order rows, this row stays visible with an empty value when the value is
    // null.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = TMOTheme.types.bodyMdNormal)
        Text(text = value.orEmpty(), style = TMOTheme.types.bodyMdStrong)
    }
}
