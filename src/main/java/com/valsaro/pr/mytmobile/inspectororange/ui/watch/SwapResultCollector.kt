/*
 * Turns the result of a SIM swap submission into a UI event for whichever view model is collecting
 * it. The class form serves WatchReviewViewModel: it maps a success to a SubmitResponse event that
 * carries an activation status, and passes errors to handleError. The function form serves
 * WhichWatchToActivateViewModel: it refreshes that model's data and then posts a Swapped event for
 * either outcome.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.coredata.inspectororange.model.ActivationStatus
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import kotlinx.coroutines.flow.FlowCollector
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel.Event

internal class SwapResultCollector(private val viewModel: WatchReviewViewModel) :
    FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> {

    override suspend fun emit(value: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        when (value) {
            is RepositoryResult.Success -> {
                // The status text is compared with "SUCCESS" after toUpperCaseString, so "success"
                // maps to SUCCESS, while any other value, such as "FAILED", is reported as PENDING
                // rather than as an error.
                val activationStatus =
                    if (value.data.status.toUpperCaseString() == "SUCCESS") {
                        ActivationStatus.SUCCESS
                    } else {
                        ActivationStatus.PENDING
                    }
                viewModel.eventData.value = WatchReviewViewModel.Event.SubmitResponse(activationStatus)
            }

            is RepositoryResult.Error -> viewModel.handleError(value, true)
        }
    }
}

// Variant for WhichWatchToActivateViewModel, which builds this collector with itself.
internal fun SwapResultCollector(viewModel: WhichWatchToActivateViewModel): FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> = object : FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<SubmitResponse, SimSwapErrorResponse>) {
        // getData is called before the event is posted in both branches, so the reload starts
        // before observers react to Swapped; a result that is neither Error nor Success posts
        // nothing.
        if (result is RepositoryResult.Error) {
            viewModel.getData()
            viewModel.mutableEvent.value = Event.Swapped(false)
        } else
            if (result is RepositoryResult.Success) {
                viewModel.getData()
                viewModel.mutableEvent.value = Event.Swapped(true)
            }
    }
}
