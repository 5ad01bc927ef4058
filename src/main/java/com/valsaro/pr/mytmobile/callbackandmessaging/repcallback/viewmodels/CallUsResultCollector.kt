/*
 * Maps each result from the call-now request flow onto CallUsViewModel.callUsLiveData as the
 * string "success" or "failed". Observers of callUs compare against these two strings.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class CallUsResultCollector(private val viewModel: CallUsViewModel) : FlowCollector<RepositoryResult<ContextStoreResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<ContextStoreResponse, CommonApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<ContextStoreResponse, CommonApiError>) {
        if (result is RepositoryResult.Success) {
            // Assigning value directly needs the main thread. That holds here because collection
            // runs in viewModelScope with no flowOn.
            viewModel.callUsLiveData.value = "success"
        } else if (result is RepositoryResult.Error) {
            viewModel.callUsLiveData.value = "failed"
        }
    }
}
