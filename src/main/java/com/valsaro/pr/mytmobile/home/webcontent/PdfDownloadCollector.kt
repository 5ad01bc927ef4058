/*
 * Turns each result of a PDF download flow into one event on the view model's PDF download state,
 * using the notification id fixed at construction. A success becomes a success event carrying the
 * response body, and an error becomes an error event.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class PdfDownloadCollector(
    val viewModel: WebContentViewModel,
    val documentId: String,
    val notificationId: Int
) : FlowCollector<RepositoryResult<ResponseBody, CommonApiError>> {

    /**
     * Each emitted value goes straight to handleResult, so collecting the flow with this object is
     * the same as calling handleResult once per item.
     */
    override suspend fun emit(value: RepositoryResult<ResponseBody, CommonApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<ResponseBody, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<TmoAppWeb> PDF file successfully downloaded")
                // The document id is reused as the file name, and the response body is passed on
                // unread.
                viewModel._pdfDownloadEvents.value =
                    WebContentViewModel.PdfDownloadEvent.Success(
                        responseBody = result.data,
                        fileName = documentId,
                        notificationId = notificationId
                    )
            }
            is RepositoryResult.Error -> {
                TmoLog.e(
                    "<TmoAppWeb> PDF file download failed - errorCode=${result.errorCode} " +
                            "errorBody=${result.errorBody}"
                )
                // The error event carries only the notification id, because the error code and
                // body are only logged. Any other result kind falls to the empty branch and
                // publishes nothing.
                viewModel._pdfDownloadEvents.value =
                    WebContentViewModel.PdfDownloadEvent.Error(notificationId = notificationId)
            }
            else -> {}
        }
    }
}
