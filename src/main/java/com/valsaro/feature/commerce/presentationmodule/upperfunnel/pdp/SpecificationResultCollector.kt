/*
 * Feeds each result of the specification flow into the view model's UI state: a success replaces
 * specificationViewContent, and an error is thrown as DataException.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.SpecificationViewContent
import com.valsaro.feature.commerce.presentationmodule.cart.DataException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SpecificationResultCollector(
        private val viewModel: SpecificationViewModel
) : FlowCollector<DataResult<Any, ApiError>> {

    suspend fun handleResult(result: DataResult<Any, ApiError>) {
        when (result) {
            is DataResult.Error -> {
                // The exception leaves collect, so the flow stops at the first error.
                throw DataException(result)
            }
            is DataResult.Success -> {
                viewModel.mutableUiState.update {
                    // Success data must be SpecificationViewContent or the cast throws; update
                    // copies the current state, so its other fields are kept.
                    it.copy(specificationViewContent = result.data as SpecificationViewContent)
                }
            }
        }
    }

    override suspend fun emit(value: DataResult<Any, ApiError>) {
        handleResult(value)
    }
}
