/*
 * Exposes product pricing for a family category and transaction type as a flow that emits a single
 * result.
 */
package com.valsaro.feature.commerce.domainmodule.plp.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProductPricingUseCase(private val productListRepository: ProductListRepository) {
    operator fun invoke(familyCategory: String, transactionType: String):
        Flow<DataResult<List<ProductPricing>, ApiError>> =
        flow {
            // Both arguments go to the repository unchanged, and flowOn moves this suspend call
            // onto Dispatchers.IO. Every collection sends a fresh request instead of replaying an
            // earlier result.
            emit(productListRepository.getProductPricing(familyCategory, transactionType))
        }.flowOn(Dispatchers.IO)
}
