/*
 * Wraps the repository's selected-shipping-address lookup in a cold single-value Flow, with the
 * suspend call shifted onto the IO dispatcher by flowOn.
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
 * UseCase emitting the selected shipping address from the [CommerceGlobalRepository].
 */
class GetSelectedShippingAddressUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(): Flow<DataResult<UpdateShippingRequiredDetails?, ApiError>> =
        flow {
            // Runs again on every collection, so nothing is cached; a thrown exception is not
            // caught here and reaches the collector.
            emit(commerceGlobalRepository.getSelectedShippingAddress())
        }.flowOn(Dispatchers.IO)
}
