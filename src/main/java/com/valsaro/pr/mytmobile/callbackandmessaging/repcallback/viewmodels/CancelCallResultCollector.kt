/*
 * Turns each cancel-call repository result into a CancelCallResponseStatus on
 * CallSuccessViewModel.cancelResultLiveData. Successes forward the server's own status. Matching
 * error codes get a built status holding an empty list and that code.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponse
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponseStatus
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

/** Publishes the cancel-call outcome; only 401 and 500 errors are reported as a status. */
class CancelCallResultCollector(private val viewModel: CallSuccessViewModel) : FlowCollector<RepositoryResult<CancelCallResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<CancelCallResponse, CommonApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<CancelCallResponse, CommonApiError>) {
        if (result is RepositoryResult.Success) {
            viewModel.cancelResultLiveData.value = result.data.response.responseStatus
        } else if (result is RepositoryResult.Error) {
            // Example: a 401 error publishes CancelCallResponseStatus(emptyList(), 401). A 404
            // fails both checks and leaves the LiveData at its previous value.
            if (result.errorCode == 401) {
                viewModel.cancelResultLiveData.value = CancelCallResponseStatus(emptyList(),401)
            } else if (result.errorCode == 500) {
                viewModel.cancelResultLiveData.value = CancelCallResponseStatus(emptyList(),500)
            }
        }
    }
}
