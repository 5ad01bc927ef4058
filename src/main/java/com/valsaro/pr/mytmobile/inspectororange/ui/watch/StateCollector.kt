/*
 * Turns each content result from the repository flow into view model state: errors go to the view
 * model's error handler, and successes replace the state with a Ready value holding the
 * watch-activation content.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel.State

import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val viewModel: WhichWatchToActivateViewModel) : FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        handleResult(value)
    }

    /**
     * Results that are neither Error nor Success are ignored, so the state stays as it was, such
     * as the Loading set in onStart.
     */
    private suspend fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        if (result is RepositoryResult.Error) {
            viewModel.handleError(result, false)
        } else if (result is RepositoryResult.Success) {
            viewModel.mutableState.value = State.Ready(
                content = result.data.whichWatchToActivate
            )
        }
    }
}
