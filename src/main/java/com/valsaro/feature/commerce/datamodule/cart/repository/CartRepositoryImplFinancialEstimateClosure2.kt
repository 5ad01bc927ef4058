/*
 * Builds a request for the held cart id and asks the cart API service for a financial estimate.
 * The reply becomes a DataResult, with FinancialEstimateToCart turning a successful body into a
 * Cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.CoroutineScope

internal class CartRepositoryImplFinancialEstimateClosure2(
    private val cartId: String,
    private val impl: CartRepositoryImpl,
) : suspend (CoroutineScope) -> DataResult<Cart, DabApiError> {
    override suspend fun invoke(scope: CoroutineScope): DataResult<Cart, DabApiError> {
        // The request carries only the cart id stored in this instance, so one instance always
        // asks about the same cart.
        val cartRequestDto = CartRequestDto(
            cartId = cartId
        )
        return impl.cartApiService.financialEstimate(cartRequestDto).toDataResult(
            FinancialEstimateToCart
        )
    }
}
