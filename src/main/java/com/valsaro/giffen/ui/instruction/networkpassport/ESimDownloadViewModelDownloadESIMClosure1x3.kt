/*
 * Error handler for the eSIM download flow: it reports the failure to analytics, logs it and then
 * shows the full screen error page, in that order, without emitting anything to the collector.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a failed eSIM download to analytics and shows the full screen error page.
 */
internal class ESimDownloadViewModelDownloadESIMClosure1x3(private val viewModel: ESimDownloadViewModel) :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        // Any throwable that is not an APIException reports an empty message.
        viewModel.analyticsNetworkPassUseCase.analyticsESimError((e as? APIException)?.dabError?.systemMessage ?: "")
        TmoLog.e("Giffen downloadESIM() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
