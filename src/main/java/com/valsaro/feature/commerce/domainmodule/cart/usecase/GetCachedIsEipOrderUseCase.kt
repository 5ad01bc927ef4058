/*
 * Emits the repository's cached EIP-order flag as a DataResult once per collection. The lookup
 * runs on Dispatchers.IO, so collecting from the main thread does not block it.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCachedIsEipOrderUseCase(
    private val cartRepository: CartRepository
) {
    operator fun invoke(): Flow<DataResult<Boolean, ApiError>> {
        return flow {
            emit(cartRepository.getCachedIsEipOrder())
        }.flowOn(Dispatchers.IO)
    }
}
