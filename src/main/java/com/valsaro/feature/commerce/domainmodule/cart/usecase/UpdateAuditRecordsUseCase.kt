/*
 * Updates the audit records of the cached cart. The cart id from GetCachedCartIdUseCase is chained
 * through dataResultFlatMapConcat into cartRepository.updateAuditRecords, and that call's single
 * DataResult becomes the emitted value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class UpdateAuditRecordsUseCase(
    private val cartRepository: CartRepository,
    private val cachedCartIdUseCase: GetCachedCartIdUseCase
) {

    /**
     * flowOn(Dispatchers.IO) runs both the cart-id lookup and the repository call on the IO
     * dispatcher.
     */
    operator fun invoke(): Flow<DataResult<UpdateAuditResponse, ApiError>> =
        cachedCartIdUseCase().dataResultFlatMapConcat { cartId ->
            flowOf(cartRepository.updateAuditRecords(cartId))
        }.flowOn(Dispatchers.IO)

}
