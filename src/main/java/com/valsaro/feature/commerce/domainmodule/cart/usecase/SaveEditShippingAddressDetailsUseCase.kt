/*
 * Saves edited shipping address details through the global commerce repository, emitting the
 * repository's single result as a one-item flow on the IO dispatcher.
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

class SaveEditShippingAddressDetailsUseCase(private val commerceGlobalRepository: CommerceGlobalRepository) {
    operator fun invoke(updateShippingRequiredDetails: UpdateShippingRequiredDetails): Flow<DataResult<Unit, ApiError>> {
        return flow<DataResult<Unit, ApiError>> {
            // The repository is called only when the flow is collected, and each collection
            // repeats the save.
            emit(commerceGlobalRepository.saveEditShippingAddressInfo(updateShippingRequiredDetails))
        }.flowOn(Dispatchers.IO)
    }
}
