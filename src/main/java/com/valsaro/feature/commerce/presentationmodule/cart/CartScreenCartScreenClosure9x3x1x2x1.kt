/*
 * Click callback that holds the view model, the checkout event callback, the UI state and three
 * button or navigation callbacks. When invoked, it hands all of them to handleCheckout and does no
 * other work.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

internal class CartScreenCartScreenClosure9x3x1x2x1(
    private val viewModel: CartViewModel,
    private val onCartCheckoutEvent: (CartQuote?) -> Unit,
    private val uiState: CartUiState,
    private val onAgreementButtonClicked: () -> Unit,
    private val onNavigateToPlaceOrder: () -> Unit,
    private val onContinueButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // handleCheckout.
        handleCheckout(
            viewModel,
            onCartCheckoutEvent,
            uiState,
            onAgreementButtonClicked,
            onNavigateToPlaceOrder,
            onContinueButtonClicked
        )
    }
}
