/*
 * Fetches one cart by id through the cart API service held by CartRepositoryImpl. The reply is
 * wrapped as a DataResult, and CartResponseToCart maps a successful body to a Cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.CoroutineScope

internal class CartRepositoryImplGetCartClosure2(
    private val cartId: String,
    private val impl: CartRepositoryImpl,
) : suspend (CoroutineScope) -> DataResult<Cart, CommonApiError> {
    override suspend fun invoke(scope: CoroutineScope): DataResult<Cart, CommonApiError> {
        val cartRequestDto = CartRequestDto(
            cartId = cartId
        )
        // Each invocation calls getCart again, and nothing is cached here.
        return impl.cartApiService.getCart(cartRequestDto)
            .toDataResult(CartResponseToCart)
    }
}
