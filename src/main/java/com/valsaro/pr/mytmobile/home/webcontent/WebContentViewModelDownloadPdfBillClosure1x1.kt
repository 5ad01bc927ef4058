/*
 * Acts as the catch handler of the PDF bill download flow, receiving the flow's collector and the
 * thrown exception.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

// Handles an exception thrown while downloading the PDF bill by publishing an error event.
internal class WebContentViewModelDownloadPdfBillClosure1x1(
    private val viewModel: WebContentViewModel,
    private val notificationId: Int
) : suspend (FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>, Throwable) -> Unit {

    /**
     * The collector is never used, so nothing is emitted back into the flow. The notification id
     * passed at construction is the only data the error event carries.
     */
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<TmoAppWeb> Download PDF API exception: $e")
        viewModel._pdfDownloadEvents.value = WebContentViewModel.PdfDownloadEvent.Error(notificationId = notificationId)
    }
}
