/*
 * Exposes the cart repository's cached selected product ID as a cold flow that emits exactly one
 * DataResult, then completes.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCachedSelectedProductIDUseCase(private val cartRepository: CartRepository) {
    operator fun invoke(): Flow<DataResult<String, ApiError>> =
        flow<DataResult<String, ApiError>> {
            // Each collection reads the repository again, on the IO dispatcher set by flowOn.
            emit(cartRepository.getCachedSelectedProductID())
        }.flowOn(Dispatchers.IO)
}
