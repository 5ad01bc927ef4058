package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each repository result into view model state. On an error the state is left unchanged, so
 * it can stay Loading.
 */
class ResultCollector(
  private val viewModel: IsThisTheDeviceViewModel
) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

  /**
   * Runs in the collecting viewModelScope coroutine on the main thread, where setting
   * LiveData.value is allowed.
   */
  override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
    handleResult(value)
  }

  private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
    when (result) {
      is RepositoryResult.Success -> viewModel.mutableState.value =
        IsThisTheDeviceViewModel.State.Ready(result.data.whichPhoneToActivate)
      is RepositoryResult.Error -> viewModel.handleError(result, false)
    }
  }
}
