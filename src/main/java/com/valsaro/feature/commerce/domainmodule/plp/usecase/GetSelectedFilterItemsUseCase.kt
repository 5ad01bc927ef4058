/*
 * Turns a selected filter items string into a flow that emits the repository's single DataResult
 * for it.
 */
package com.valsaro.feature.commerce.domainmodule.plp.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSelectedFilterItemsUseCase(private val productListRepository: ProductListRepository) {
    operator fun invoke(selectedFilterItems: String) : Flow<DataResult<SelectedFilterItems, ApiError>> =
        flow {
            // This runs on Dispatchers.IO through flowOn, and the string passes through without
            // parsing or checks, so an empty value reaches the repository as it is.
            emit(productListRepository.getSelectedFilterItems(selectedFilterItems))
        }.flowOn(Dispatchers.IO)
}
