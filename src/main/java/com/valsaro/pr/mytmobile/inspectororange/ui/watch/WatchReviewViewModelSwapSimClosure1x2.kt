/*
 * Supplies a flow error handler for the SIM swap that forwards any throwable to
 * WatchReviewViewModel.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Reports a failure of the SIM swap flow.
internal class WatchReviewViewModelSwapSimClosure1x2(private val viewModel: WatchReviewViewModel) :
    suspend (FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>, Throwable) -> Unit {

    /**
     * The collector is unused, so nothing is emitted in place of the failed result; the true flag
     * matches the one swapSim passes for missing input.
     */
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>,
        e: Throwable
    ) {
        viewModel.handleException(e, true)
    }
}
