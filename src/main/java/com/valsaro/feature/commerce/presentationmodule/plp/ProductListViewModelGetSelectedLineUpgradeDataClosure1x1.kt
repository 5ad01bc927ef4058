/*
 * Receives each DataResult from a flow of line-upgrade lists. A success goes to a
 * ProductListViewModelGetSelectedLineUpgradeDataClosure1x1x1 built on the same model, and an error
 * goes through onError with the model's globalErrorHandler.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProductListViewModelGetSelectedLineUpgradeDataClosure1x1(private val model: ProductListViewModel) : FlowCollector<DataResult<LineUpgradeList?, ApiError>> {
    override suspend fun emit(dataResult: DataResult<LineUpgradeList?, ApiError>) {
        handleDataResult(dataResult)
    }


    private suspend fun handleDataResult(dataResult: DataResult<LineUpgradeList?, ApiError>) {
        // onError also gets a reference to getSelectedLineUpgradeData and a lambda; the lambda
        // copies the given error into the shared UI state and keeps the other fields.
        dataResult.onSuccess(ProductListViewModelGetSelectedLineUpgradeDataClosure1x1x1(model)).onError(
            model.globalErrorHandler,
            model::getSelectedLineUpgradeData
        ) { globalError ->
            model.mutableUiState.update { it.copy(error = globalError) }
        }
    }
}
