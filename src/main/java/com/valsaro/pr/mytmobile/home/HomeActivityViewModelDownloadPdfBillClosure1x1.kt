/*
 * Acts as a flow error handler for a PDF download: when the upstream fails, it logs the throwable
 * and posts an Error event tagged with the notification id given at construction.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * Logs an upstream PDF download exception and posts the Error variant of [HomeActivityViewModel.pdfDownloadEventLiveData].
 */
internal class HomeActivityViewModelDownloadPdfBillClosure1x1(
    private val viewModel: HomeActivityViewModel,
    private val notificationId: Int,
) : suspend (FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<ResponseBody, CommonApiError>>, e: Throwable) {
        TmoLog.e("<TmoAppWeb> Download PDF API exception: $e")
        // Nothing is emitted to the collector, so observers learn of the failure only through this
        // LiveData, keyed by the notification id.
        viewModel.pdfDownloadEventLiveData.value =
            HomeActivityViewModel.PdfDownloadEvent.Error(notificationId)
    }
}
