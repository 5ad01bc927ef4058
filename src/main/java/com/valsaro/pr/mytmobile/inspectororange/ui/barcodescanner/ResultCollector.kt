/*
 * Receives each repository result from BarcodeScannerViewModel's content flow. An error is passed
 * to the view model's handleError, and a success sets the view model's state to Ready with the
 * response's scanCode content.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val viewModel: BarcodeScannerViewModel) :
    FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (value) {
            is RepositoryResult.Error -> viewModel.handleError(value, false)
            is RepositoryResult.Success -> viewModel.mutableState.value = BarcodeScannerViewModel.State.Ready(value.data.scanCode)
        }
    }
}
