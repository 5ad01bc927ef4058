/*
 * Fits the signature of Flow.catch for the content flow and turns any upstream exception into a
 * handleException call with false. This matches the false flag ContentResultCollector passes for
 * error results.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

// Handles exceptions thrown while loading the screen content.
internal class EnterDeviceIMEIViewModelGetContentClosure1x2(
    private val viewModel: EnterDeviceIMEIViewModel,
) : suspend (FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<SimSwapContentResponse, DabApiError>>,
        e: Throwable,
    ) {
        // The collector is never emitted into, so no result follows the exception downstream.
        viewModel.handleException(e, false)
    }
}
