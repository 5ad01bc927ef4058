/*
 * Adds the cart screen to a Compose navigation graph under one fixed route and gives callers a
 * NavController extension to open it. The graph builder does not decide where the cart leads. It
 * takes each outgoing navigation action as a lambda from the caller and hands it unchanged to
 * CartRoute. Each button on the cart screen therefore goes wherever the surrounding graph's
 * lambdas send it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.cart.CartRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode

/**
 * The navigate call and the composable destination both use this one string, so changing it here
 * keeps them matched; navigating to a route missing from the graph makes NavController throw
 * IllegalArgumentException.
 */
const val CART_ROUTE = "commerce/cart"

/**
 * With null options, the cart is pushed using the NavController's default back stack behaviour.
 */
fun NavController.navigateToCart(navOptions: NavOptions? = null) {
    this.navigate(CART_ROUTE, navOptions)
}

fun NavGraphBuilder.cartScreenNavigation(
    launchMode: CommerceLaunchMode,
    navigateUp: () -> Unit,
    navigateToAgreement: (
        term: String,
        shippingAgreement: String,
        motsUrl: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    navigateToPlaceOrder: (
        extCartId: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    onNavigateAddNewAddress: (
        extCartId: String,
        placeOrderData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    navigateToEditShippingAddress: (
        extCartId: String,
        imageUrl: String,
        scenario: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    navigateToEditTradeInDevice: () -> Unit
) {
    composable(
        route = CART_ROUTE
    ) {
        // The continue button is wired to the add-new-address lambda, and up navigation is always
        // enabled for this destination.
        CartRoute(
            onAgreementButtonClicked = navigateToAgreement,
            onContinueButtonClicked = onNavigateAddNewAddress,
            onPlaceOrderButtonClicked = navigateToPlaceOrder,
            navigateUp = navigateUp,
            canNavigateUp = true,
            navigateToEditShippingAddress = navigateToEditShippingAddress,
            navigateToEditTradeInDevice = navigateToEditTradeInDevice,
        )

    }
}
