package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each SIM swap submit result to the matching handler of the view model.
 */
class ResultCollector(val viewModel: ActivationSummaryViewModel) :
    FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> {
    /**
     * Error results go to the error handler and Success results to the success handler; any other
     * result kind is ignored, so nothing is reported for it.
     */
    suspend fun handleResult(
        result: RepositoryResult<SubmitResponse, SimSwapErrorResponse>
    ) {
        when (result) {
            is RepositoryResult.Error -> viewModel.handleSwapSimError(result)
            is RepositoryResult.Success -> viewModel.handleSwapSimSuccess(result)
            else -> {}
        }
    }

    /**
     * Each value the flow emits is handled in order, and collection waits until its handler
     * returns.
     */
    override suspend fun emit(value: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        handleResult(value)
    }
}
