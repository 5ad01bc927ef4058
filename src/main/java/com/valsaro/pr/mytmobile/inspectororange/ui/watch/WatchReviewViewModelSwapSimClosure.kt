package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.model.SimInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Coroutine body of WatchReviewViewModel.swapSim: submits the SIM swap for the watch line and
 * routes the result to the view model (Loading first, SwapResultCollector for results,
 * handleException for thrown errors).
 */
internal class WatchReviewViewModelSwapSimClosure(
    private val msisdn: String,
    private val simInfo: SimInfo,
    private val viewModel: WatchReviewViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = SimSwapSubmitRequest(msisdn, simInfo.simNumber)
        viewModel.repository.simSwapSubmit(request)
            .onStart(WatchReviewViewModelSwapSimClosure1x1(viewModel))
            .catch(WatchReviewViewModelSwapSimClosure1x2(viewModel))
            .collect(SwapResultCollector(viewModel))
    }
}
