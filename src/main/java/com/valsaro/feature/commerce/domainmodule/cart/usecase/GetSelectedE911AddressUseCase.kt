/*
 * Wraps the E911 address kept in the shared commerce repository in a cold flow, so each collection
 * repeats the read.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSelectedE911AddressUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository
) {
    operator fun invoke(): Flow<DataResult<UpdateShippingRequiredDetails?, ApiError>> = flow {
        // flowOn puts this read on the IO dispatcher, and the result, even a null or error, passes
        // through unmapped.
        emit(commerceGlobalRepository.getSelectedE911Address())
    }.flowOn(Dispatchers.IO)
}
