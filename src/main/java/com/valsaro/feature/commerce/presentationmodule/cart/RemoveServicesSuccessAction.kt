/*
 * Applies a successful services removal to the UI state. It logs the removal with the SERVICE
 * product type, then copies the selected service, quote, subtotal and total from the quote into
 * cartUiStateFlow. The cart half of the pair is ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.analytics.PRODUCT_TYPE
import kotlinx.coroutines.flow.update

internal class RemoveServicesSuccessAction(
    private val viewModel: CartViewModel
) : (Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>) -> Unit {
    override fun invoke(pair: Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>) {
        val (_, cartQuotes) = pair
        viewModel.logCartItemRemoval(cartQuotes, PRODUCT_TYPE.SERVICE.type)
        viewModel.cartUiStateFlow.update { currentState ->
            currentState.copy(
                service = cartQuotes.lines?.firstOrNull()?.services?.firstOrNull(),
                quote = cartQuotes,
                subTotalPriceSummary = cartQuotes.pricing.subTotal.priceSummary,
                total = cartQuotes.pricing.total
            )
        }
    }
}
