/*
 * Wraps the repository's cached cart id lookup in a cold Flow that emits one DataResult each time
 * it is collected.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCachedCartIdUseCase(
    private val cartRepository: CartRepository
) {
    operator fun invoke(): Flow<DataResult<String, ApiError>> {
        return flow {
            // flowOn moves only this lookup onto Dispatchers.IO, and the collector keeps its own
            // dispatcher.
            emit(cartRepository.getCachedCartID())
        }.flowOn(Dispatchers.IO)
    }
}
