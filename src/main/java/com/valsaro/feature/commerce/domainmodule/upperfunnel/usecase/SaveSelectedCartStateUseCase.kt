/*
 * Saves the selected cart UI state through the cart repository and reports the result as a
 * one-shot cold flow. Nothing is saved until the flow is collected.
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
import kotlin.Unit

class SaveSelectedCartStateUseCase(private val cartRepository: CartRepository) {
    /**
     * flowOn moves the repository call onto the IO dispatcher, while collection stays on the
     * caller's context.
     */
    operator fun invoke(cartUiState: CartUiState): Flow<DataResult<Unit, ApiError>> = flow {
        emit(cartRepository.saveSelectedCartState(cartUiState))
    }.flowOn(Dispatchers.IO)
}
