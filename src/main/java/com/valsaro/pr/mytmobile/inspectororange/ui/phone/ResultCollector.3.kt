package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

/** Maps repository results to error handling or the view model's ready state. */
class ResultCollector(private val viewModel: ErrorWiFiViewModel) :
    FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    /**
     * Each emitted result is handled in turn on the collecting coroutine.
     */
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                // A repository error goes to the shared handler with isWifiError false and leaves
                // the state unchanged.
                viewModel.handleError(result, isWifiError = false)
            }

            is RepositoryResult.Success -> {
                // Ready may carry null when the response has no no-WiFi content.
                viewModel.mutableState.value =
                    ErrorWiFiViewModel.State.Ready(result.data.errorNoWifiConnection)
            }
        }
    }
}
