package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.SimCardNumberListItemVM
import kotlinx.coroutines.flow.FlowCollector

// Publishes repository results to the view model's state
class ResultCollector(
        private val viewModel: FindSimCardNumberViewModel
): FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {

        // Errors are passed to the view model with false, matching the flag used for thrown
        // exceptions.
        when (result) {
            is RepositoryResult.Error -> viewModel.handleError(result, false)
            is RepositoryResult.Success -> {
                // When sections is null the state is left unchanged, so the screen can stay in
                // Loading.
                result.data.findSimNumber.sections?.let {
                    // Assigning value requires the main thread; emit runs in the collecting
                    // coroutine launched from viewModelScope.
                    viewModel.mutableState.value = FindSimCardNumberViewModel.State.Ready(
                            content = result.data.findSimNumber,
                            sections = SimCardNumberListItemVM.convertToListAdapterItems(it)
                    )
                }
            }
        }
    }

}
