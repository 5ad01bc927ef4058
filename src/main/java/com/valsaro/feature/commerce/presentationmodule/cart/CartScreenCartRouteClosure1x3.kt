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
        // The screen passes the item id, the line id, the accessory id and the product type, in
        // the order the view model takes them.
        viewModel.removeItemFromCart(
            deviceId = cartId,
            lineId = lineId,
            accessoryId = extCartId,
            removeItemType = itemId
        )
    }
}
