/*
 * Supplies a flow start action for the SIM swap that posts a loading event on
 * WatchReviewViewModel.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Shows the loading state when the SIM swap flow starts.
internal class WatchReviewViewModelSwapSimClosure1x1(private val viewModel: WatchReviewViewModel) :
    suspend (FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>) -> Unit {

    /**
     * The collector is unused; Loading(true) is written through the view model's internal
     * eventData field.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>) {
        viewModel.eventData.value = WatchReviewViewModel.Event.Loading(true)
    }
}
