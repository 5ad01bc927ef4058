/*
 * Runs an inventory check for the given location and product lists as a cold flow on the IO
 * dispatcher that emits the repository's DataResult of Inventory entries or an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InventoryUseCase(private val checkoutRepository: CheckoutRepository) {
    operator fun invoke(
        locations: List<String>,
        products: List<String>
    ): Flow<DataResult<List<Inventory>, ApiError>> {
        return flow {
            // The repository is called on each collection, not when invoke runs, so collecting
            // twice checks twice.
            checkoutRepository.doInventoryCheck(locations, products).also {
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }
}
