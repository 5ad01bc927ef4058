/*
 * Wraps the repository's product list lookup in a cold flow that emits exactly one result each
 * time it is collected.
 */
package com.valsaro.feature.commerce.domainmodule.plp.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProductListUseCase(private val productListRepository: ProductListRepository) {
    operator fun invoke(familyCategory: String): Flow<DataResult<List<ProductList>, ApiError>> =
        flow {
            // Because of flowOn, the repository call runs on Dispatchers.IO while the collector
            // keeps its own context, and each new collection repeats the call.
            emit(productListRepository.getProductList(familyCategory))
        }.flowOn(Dispatchers.IO)
}
