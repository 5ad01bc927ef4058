/*
 * Forwards the cart quote, which may be null, to the view model's checkout event handler unchanged
 * each time it is invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

internal class CartScreenCartRouteClosure1x7(
    private val viewModel: CartViewModel
) : (CartQuote?) -> Unit {
    override fun invoke(cartQuote: CartQuote?) {
        viewModel.onCartCheckoutEvent(cartQuote)
    }
}
