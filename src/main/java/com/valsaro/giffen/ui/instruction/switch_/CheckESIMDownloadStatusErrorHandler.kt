/*
 * Handles a failed eSIM download status check: it logs the throwable, asks the view model for a
 * full-screen error page built from it, then records a cart error.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class CheckESIMDownloadStatusErrorHandler(private val viewModel: ESimDownloadViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<List<ErrorPage>, ICCIDStatusResponse>>,
        e: Throwable
    ) {
        TmoLog.e("Giffen checkESIMDownloadStatus() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
        // The fixed code "CALL_TELESALES" is saved for every failure, whatever type the throwable
        // has.
        viewModel.prospectFactRepository.saveCartError("CALL_TELESALES")
    }
}
