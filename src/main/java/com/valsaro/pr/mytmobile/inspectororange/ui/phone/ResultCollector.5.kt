package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes to the model's mutableState directly, so emit must run on the main thread, as
 * viewModelScope does.
 */
class ResultCollector(private val model: HavePhysicalSIMViewModel) :
    FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        // An Error result leaves the state as it is, so it stays Loading unless handled elsewhere.
        when (result) {
            is RepositoryResult.Error<DabApiError> -> model.handleError(result, false)
            is RepositoryResult.Success<SimSwapContentResponse, DabApiError> -> {
                model.mutableState.value = HavePhysicalSIMViewModel.State.Ready(result.data.havePhysicalSIM)
            }
        }
    }
}
