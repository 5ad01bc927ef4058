package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel.Event

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a submit result into a one-time Swapped event.
 */
internal class SwapResultCollector(private val viewModel: WhichWatchToActivateViewModel) :
    FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        if (result is RepositoryResult.Error) {
            // Content is reloaded whether the swap failed or succeeded, so the screen shows
            // Loading again before the event is posted.
            viewModel.getData()
            viewModel.mutableEvent.value = Event.Swapped(false)
        } else
            if (result is RepositoryResult.Success) {
                viewModel.getData()
                viewModel.mutableEvent.value = Event.Swapped(true)
            }
    }
}
