/*
 * Wraps a single repository read of the shipping address details chosen for editing in a Flow, and
 * runs that read off the collector's thread.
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

/**
 * Use case for fetching User Selected Shipping Address while User wants to edit it
 */
class GetEditShippingAddressDetailsUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository
) {
    /**
     * The data type is nullable, so a successful result may still carry no details, and callers
     * must handle that case.
     */
    operator fun invoke(): Flow<DataResult<UpdateShippingRequiredDetails?, ApiError>> {
        return flow {
            // Each collection runs this block again, calling the repository and emitting exactly
            // one result on the IO dispatcher.
            emit(commerceGlobalRepository.getEditShippingAddressInfo())
        }.flowOn(Dispatchers.IO)
    }
}
