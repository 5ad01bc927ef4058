/*
 * Turns each repository result from the eSIM content flow into a state change on the view model
 * that owns it. A success sets Ready, and errors are passed back to the view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class SimSwapResultCollector(
    private val viewModel: DownloadProfileForOtherDeviceViewModel,
) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) =
        handleResult(value)

    private fun handleResult(
        result: RepositoryResult<SimSwapContentResponse, DabApiError>,
    ) {
        // Success copies both content sections into Ready, which accepts null for either. An Error
        // result goes to handleError with false, as getData does for exceptions.
        when (result) {
            is RepositoryResult.Error -> viewModel.handleError(result, false)
            is RepositoryResult.Success -> viewModel.mutableState.value = DownloadProfileForOtherDeviceViewModel.State.Ready(
                result.data.downloadPhoneEsimProfile,
                result.data.downloadESimProfileMoreOptions
            )
        }
    }
}
