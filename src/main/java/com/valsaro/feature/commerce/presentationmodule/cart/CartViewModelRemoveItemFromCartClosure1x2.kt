/*
 * A suspend function object that takes a cart, calls the view model's cart-quotes use case, and
 * uses dataResultMap to turn each successful quote into a pair of that cart and the quote, so
 * later steps receive both together.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the cart quotes and pairs each result with the given cart.
 */
class CartViewModelRemoveItemFromCartClosure1x2(
    private val viewModel: CartViewModel
) : suspend (Cart) -> Flow<DataResult<Pair<Cart, CartQuote>, ApiError>> {
    override suspend fun invoke(cart: Cart): Flow<DataResult<Pair<Cart, CartQuote>, ApiError>> =
        viewModel.cartQuotesUseCase.invoke().dataResultMap { cartQuotes -> Pair(cart, cartQuotes) }
}
