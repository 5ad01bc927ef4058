/*
 * Submits a SIM swap built from the stored number and SIM info, then collects the repository's
 * result flow into the view model, with a start hook and error routing attached first.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.dto.SimSwapSubmitRequest
import com.valsaro.coredata.inspectororange.model.SimInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Coroutine body that submits a SIM swap and routes the results to the view model.
 */
internal class ActivationSummaryViewModelSwapSimSubmitClosure(
    private val msisdn: String,
    private val simInfo: SimInfo,
    private val viewModel: ActivationSummaryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = SimSwapSubmitRequest(msisdn, simInfo.simNumber)
        val flow = viewModel.repository.simSwapSubmit(request)
            .onStart(ActivationSummaryViewModelSwapSimSubmitClosure1x1(viewModel))
            .catch { e -> viewModel.handleException(e, true) }
        val result = ResultCollector(viewModel)
        flow.collect(result)
    }
}
