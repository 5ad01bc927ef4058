package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callback to remove one item. The extCartId argument is passed on as purchaseId. Only itemId is
 * non-null.
 */
internal class CartScreenCartRouteClosure1x3(
    private val viewModel: CartViewModel
) : (String?, String?, String?, String) -> Unit {
    override fun invoke(
        cartId: String?,
        lineId: String?,
        extCartId: String?,
        itemId: String
    ) {
        viewModel.removeItemFromCart(
            cartId = cartId,
            lineId = lineId,
            purchaseId = extCartId,
            id = itemId
        )
    }
}
