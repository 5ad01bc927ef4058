package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callback to remove services for a line. Both ids must be non-null here.
 */
internal class CartScreenCartRouteClosure1x4(
    private val viewModel: CartViewModel
) : (String, String) -> Unit {
    override fun invoke(
        cartId: String,
        lineId: String
    ) {
        // The screen passes the line id, then the offer id of the service to remove.
        viewModel.removeServicesFromCart(
            lineId = cartId,
            upcToRemove = lineId
        )
    }
}
