/*
 * Wraps one repository fetch of a product family in a cold Flow that emits a single DataResult and
 * runs upstream on Dispatchers.IO. The fetch goes through a ConcurrentRequestHelper held by this
 * use case instance, so every collection of this instance shares that helper.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProductDetailsUseCase(
    private val productOptionsRepository: ProductOptionsRepository,
) {
    private val concurrentRequestHelper = ConcurrentRequestHelper<DataResult<ProductFamily, ApiError>>()

    operator fun invoke(familyCategory: String, familyName: String): Flow<DataResult<ProductFamily, ApiError>> = flow {
        val data = concurrentRequestHelper {
            // The repository receives familyName first and familyCategory second, the reverse of
            // invoke's parameter order.
            productOptionsRepository.getProductFamily(
                familyName,
                familyCategory,
            )
        }
        emit(data)
    }.flowOn(Dispatchers.IO)
}
