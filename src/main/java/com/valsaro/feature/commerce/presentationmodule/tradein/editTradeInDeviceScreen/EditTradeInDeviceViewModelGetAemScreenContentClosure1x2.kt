/*
 * Collects the edit screen's content result: success stores the content, clears the error and
 * starts the device load, while failure goes to the global error handler together with
 * getAemScreenContent and showGlobalError.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.EditTradeIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EditTradeInDeviceViewModelGetAemScreenContentClosure1x2(
    private val viewModel: EditTradeInDeviceViewModel,
) : FlowCollector<DataResult<EditTradeIn, ApiError>> {

    override suspend fun emit(result: DataResult<EditTradeIn, ApiError>) {
        result
            .onSuccess { content ->
                viewModel.mutableUiState.update {
                    it.copy(error = null, editTradeInScreenContent = content)
                }
                // Loading follows the state update, so it begins with the content already set.
                viewModel.load()
            }.onError(viewModel.globalErrorHandler, viewModel::getAemScreenContent, viewModel::showGlobalError)
    }
}
