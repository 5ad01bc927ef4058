/*
 * Receives each result of the screen-content request and updates the view model from it, so
 * collecting the content flow drives the screen's state and displayed content.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class ContentResultCollector(
    private val viewModel: EnterDeviceIMEIViewModel,
) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (value) {
            is RepositoryResult.Error -> viewModel.handleError(value, false)
            is RepositoryResult.Success -> {
                viewModel.mutableState.value = EnterDeviceIMEIViewModel.State.Ready
                // Only the enterIMEI part of the response is kept as content, and the state is set
                // to Ready before it is published.
                viewModel.mutableContent.value = value.data.enterIMEI
            }
        }
    }
}
