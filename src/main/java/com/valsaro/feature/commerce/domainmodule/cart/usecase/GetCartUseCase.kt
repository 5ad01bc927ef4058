/*
 * Loads a cart on the IO dispatcher, either through the cached cart id (getCart) or from an id
 * given by the caller (invoke). getCart first asks the repository for the cached id and fetches
 * the cart only when that lookup succeeds. Any failed lookup is turned into an error result
 * instead. Both flows are cold, so the repository is called again each time one is collected.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCartUseCase(private val cartRepository: CartRepository) {
    fun getCart(): Flow<DataResult<Cart, ApiError>> {
        return flow{
            when(val cartId=cartRepository.getCachedCartID())
            {
                is DataResult.Error.GeneralError -> {
                    emit(DataResult.Error.GeneralError(cartId.throwable))
                }
                is DataResult.Error.NetworkError -> {
                    // A network failure from the id lookup reaches collectors as a GeneralError
                    // wrapping its exception, not as a NetworkError.
                    emit(DataResult.Error.GeneralError(cartId.exception))
                }
                is DataResult.Error.ServerError -> {
                    emit(DataResult.Error.ServerError(cartId.code, cartId.data))
                }
                is DataResult.Success<String> -> {
                    // The repository's cart result is emitted as is, whether success or error.
                    emit(cartRepository.getCart(cartId.data))
                }
            }
        }.flowOn(Dispatchers.IO)
    }
    @Deprecated("for testing only to accept cartID. should replace with GetCartUseCase.getCart()",
        replaceWith = ReplaceWith("GetCartUseCase.getCart()"))
    /**
     * This is the flow GetCartReviewScreenContentUseCase combines, with the cart id passed
     * straight through.
     */
    operator fun invoke(cartId:String): Flow<DataResult<Cart, ApiError>>{
        return flow{
            emit(cartRepository.getCart(cartId))
        }.flowOn(Dispatchers.IO)
    }
}
