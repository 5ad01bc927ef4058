/*
 * Wraps the billing address kept in the shared commerce repository in a cold flow that reads it
 * once per collection.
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

class GetSelectedBillingAddressUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository
) {
    operator fun invoke(): Flow<DataResult<UpdateShippingRequiredDetails?, ApiError>> = flow {
        // Runs on the IO dispatcher via flowOn; the DataResult, null details or error included, is
        // emitted unchanged as the single item.
        emit(commerceGlobalRepository.getSelectedBillingAddress())
    }.flowOn(Dispatchers.IO)
}
