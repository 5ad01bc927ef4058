/*
 * Applies a successful item removal to the cart screen, choosing the branch by deviceId. Both
 * branches log the removal first. With no device, the accessories, accessory total, quote,
 * subtotal, formatted pay-now price and total are copied into cartUiStateFlow, and then
 * getBopisOptions and calculateAccessoriesTotals are called. With a device, only the loading and
 * cartLoaded flags change.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import kotlinx.coroutines.flow.update

internal class RemoveItemSuccessAction(
    private val deviceId: String?,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val viewModel: CartViewModel,
    private val removeItemType: String,
    private val accessoryId: String
) : (Pair<Cart, CartQuote>) -> Unit {
    override fun invoke(pair: Pair<Cart, CartQuote>) {
        val (cart, cartQuote) = pair
        TmoLog.d("removeFromCartUseCase success")
        // In this branch the subtotal summary is taken from cart, while every other price comes
        // from cartQuote.
        if (deviceId == null) {
            viewModel.logCartItemRemoval(cartQuote, removeItemType, accessoryId)
            viewModel.cartUiStateFlow.update { currentState ->
                currentState.copy(
                    accessories = cartQuote.accessories,
                    accessoriesTotal = cartQuote.accessoriesTotal,
                    quote = cartQuote,
                    subTotalPriceSummary = cart.pricing.subTotal.priceSummary,
                    formattedPayNowPrice = cartQuote.pricing.total.payNowPrice.salePrice.amount.formatAsCurrency(),
                    total = cartQuote.pricing.total
                )
            }
            // These are called after the update, so the state already holds the new quote and
            // accessories when they run.
            viewModel.getBopisOptions()
            viewModel.calculateAccessoriesTotals()
        } else {
            // Here loading becomes false and cartLoaded true. The quote and prices in the state
            // are left as they were.
            viewModel.logCartItemRemoval(cartQuote, removeItemType, accessoryId)
            viewModel.cartUiStateFlow.update { currentState ->
                currentState.copy(loading = false, cartLoaded = true)
            }
        }
    }
}
