/*
 * Chains the remove-services step to a fresh quote. Given the cart returned by the removal, it
 * asks cartQuotesUseCase for a quote flow and maps each value into a pair with that cart.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import kotlinx.coroutines.flow.Flow

internal class CartViewModelRemoveServicesFromCartClosure1x3(
    private val viewModel: CartViewModel
) : suspend (com.valsaro.feature.commerce.domainmodule.cart.model.Cart) -> Flow<DataResult<Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>, ApiError>> {
    /**
     * The cart is captured in RemoveServicesPairMapper, so the downstream collector receives both
     * cart and quote from one emission.
     */
    override suspend fun invoke(cart: com.valsaro.feature.commerce.domainmodule.cart.model.Cart): Flow<DataResult<Pair<com.valsaro.feature.commerce.domainmodule.cart.model.Cart, com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote>, ApiError>> =
        viewModel.cartQuotesUseCase().dataResultMap(RemoveServicesPairMapper(cart))
}
