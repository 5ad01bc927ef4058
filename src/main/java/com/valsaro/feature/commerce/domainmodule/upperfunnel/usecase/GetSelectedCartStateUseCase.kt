/*
 * Exposes the cart repository's selected cart state as a cold flow that emits one result on the IO
 * dispatcher. A success may carry a null state.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSelectedCartStateUseCase(private val cartRepository: CartRepository) {

    operator fun invoke(): Flow<DataResult<CartUiState?, ApiError>> {
        // Nothing is read until collection, and each collection queries the repository again.
        return flow {
            val result = cartRepository.getSelectedCartState()
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
