/*
 * Loads accessories compatible with the cached selected product and groups them by category name
 * for display.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetAccessoriesUseCase(
    private val getCachedSelectedDeviceIdUseCase: GetCachedSelectedProductIDUseCase,
    private val accessoriesRepository: AccessoriesRepository
) {
    operator fun invoke(): Flow<DataResult<Map<String, List<Product>>, ApiError>> {
        // The cached selected-product value is sent unchanged as compatibleSkus, and the request
        // runs on Dispatchers.IO via flowOn.
        return getCachedSelectedDeviceIdUseCase().dataResultFlatMapConcat { compatibleSkus ->
            flowOf(
                accessoriesRepository.getAccessories(compatibleSkus)
                    .transform { accessories ->
                        accessories.products.groupBy { it.productCategory.name }.toSortedMap()
                    }
            )
        }.flowOn(Dispatchers.IO)
    }
}
