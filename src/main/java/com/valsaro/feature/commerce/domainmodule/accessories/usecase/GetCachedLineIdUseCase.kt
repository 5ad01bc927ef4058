/*
 * Reads the cached line id from the cart repository as a cold one-value flow, so each new
 * collection reads it again on Dispatchers.IO.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCachedLineIdUseCase(
    private val cartRepository: CartRepository
) {
    operator fun invoke(): Flow<DataResult<String, ApiError>> =
        flow { emit(cartRepository.getCachedLineID()) }.flowOn(Dispatchers.IO)
}
