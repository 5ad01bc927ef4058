/*
 * Applies each content result from the repository flow to EnterDeviceEIDViewModel. An error goes
 * to handleError with false; a success marks the screen Ready and publishes the enterEID content.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class ContentCollector(
    private val viewModel: EnterDeviceEIDViewModel
) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (value) {
            is RepositoryResult.Error -> viewModel.handleError(value, false)
            is RepositoryResult.Success -> {
                // Ready is set before the content, so observers of the state fire before observers
                // of the content.
                viewModel.stateData.value = EnterDeviceEIDViewModel.State.Ready
                viewModel.contentData.value = value.data.enterEID
            }
        }
    }
}
