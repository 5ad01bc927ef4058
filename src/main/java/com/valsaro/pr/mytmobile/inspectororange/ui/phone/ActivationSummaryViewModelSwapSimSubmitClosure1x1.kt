/*
 * Sets the view model's event to a content-hiding Loading event, taking a collector of submit
 * results whose type matches a flow start action.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.SubmitResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Shows the loading state when the submit flow starts.
internal class ActivationSummaryViewModelSwapSimSubmitClosure1x1(
    private val viewModel: ActivationSummaryViewModel
) : suspend (FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>) -> Unit {

    /**
     * The collector is never used; the only effect is the write to eventData.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<SubmitResponse, SimSwapErrorResponse>>) {
        viewModel.eventData.value = ActivationSummaryViewModel.Event.Loading(hideContent = true)
    }
}
