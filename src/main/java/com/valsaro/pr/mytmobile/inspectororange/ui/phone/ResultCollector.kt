package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each repository result into the view model; errors go to handleError and success moves
 * the state to Ready.
 */
class ResultCollector(private val model:ActivatePhysicalSimCardViewModel): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>>{
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                model.handleError(result, false)
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<InspectorOrange> result: ${result.data.activatePhysicalSIM}")
                // Setting value directly requires the main thread; the collector runs in
                // viewModelScope, which dispatches on main.
                model.stateLiveData.value = ActivatePhysicalSimCardViewModel.State.Ready(result.data.activatePhysicalSIM)
            }
            else -> {}
        }
    }
}
