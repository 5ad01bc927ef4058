package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the full-screen error and records the telesales cart error when the status check fails.
 */
internal class ESimDownloadStatusErrorHandler(
    private val model: ESimDownloadViewModel
) {
    /**
     * Catch-style handler; it emits nothing to the collector, so the downstream flow simply
     * completes after the error page is shown.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Pair<ESimErrors, ICCIDStatusResponse>>,
        e: Throwable
    ) {
        TmoLog.e(
            "Giffen checkESIMDownloadStatus() error: $e"
        )
        model.onFullScreenErrorPage(throwable = e)
        // Saved after the error page is requested, marking the cart for a telesales follow-up.
        model.prospectFactRepository.saveCartError("CALL_TELESALES")
    }
}
