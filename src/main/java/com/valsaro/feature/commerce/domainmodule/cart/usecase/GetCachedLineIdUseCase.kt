/*
 * Wraps the repository's cached line ID lookup in a cold flow that emits one DataResult, holding
 * either the ID string or an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCachedLineIdUseCase(private val cartRepository: CartRepository) {
    operator fun invoke(): Flow<DataResult<String, ApiError>> = flow {
        // Because of flowOn, this runs on the IO dispatcher, once per collection.
        emit(cartRepository.getCachedLineID())
    }.flowOn(Dispatchers.IO)
}
