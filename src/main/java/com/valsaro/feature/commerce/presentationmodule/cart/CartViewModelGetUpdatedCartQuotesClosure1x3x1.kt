package com.valsaro.feature.commerce.presentationmodule.cart

/** Retry callback for the "update cart quotes" error */
internal class CartViewModelGetUpdatedCartQuotesClosure1x3x1(private val model: CartViewModel, private val isBopisOrder: Boolean) : () -> Unit {
    override fun invoke() {
        // Retries with the same BOPIS flag the failed request used.
        model.getUpdatedCartQuotes(isBopisOrder)
    }
}
