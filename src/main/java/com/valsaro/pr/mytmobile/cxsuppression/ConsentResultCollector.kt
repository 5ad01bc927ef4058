/*
 * Receives each result of a consent request and sets the shared view model's UI state back to
 * Consent on both success and error, so the screen leaves its loading state whatever the server
 * answered. Any other result kind leaves the state as it is.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class ConsentResultCollector(private val viewModel: SessionCaptureViewModel) :
    FlowCollector<RepositoryResult<ResponseBody, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<ResponseBody, CommonApiError>) {
        handleResult(value = value)
    }

    private suspend fun handleResult(value: RepositoryResult<ResponseBody, CommonApiError>) {
        when (value) {
            is RepositoryResult.Success -> {
                viewModel.uiState.value = SessionCaptureViewModel.State.Consent
            }
            is RepositoryResult.Error -> {
                viewModel.uiState.value = SessionCaptureViewModel.State.Consent
            }
            else -> Unit
        }
    }
}
