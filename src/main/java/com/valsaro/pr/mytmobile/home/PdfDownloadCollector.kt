/*
 * Turns each repository result of a PDF download into one event on the view model's LiveData and
 * logs the outcome. The file name and notification id fixed at construction go with each event,
 * which lets observers tie it to its download. A null file name becomes an empty string.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * [kotlinx.coroutines.flow.FlowCollector] that posts [HomeActivityViewModel.pdfDownloadEventLiveData] — Success
 * carries the [ResponseBody], Error carries the [Int] notificationId.
 */
class PdfDownloadCollector(
    private val viewModel: HomeActivityViewModel,
    private val fileName: String?,
    private val notificationId: Int,
) : FlowCollector<RepositoryResult<ResponseBody, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<ResponseBody, CommonApiError>) {
        // Each result posts exactly one event, which overwrites the previous LiveData value.
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("<TmoAppWeb> PDF file successfully downloaded")
                viewModel.pdfDownloadEventLiveData.value =
                    HomeActivityViewModel.PdfDownloadEvent.Success(
                        value.data,
                        fileName.orEmpty(),
                        notificationId,
                    )
            }
            is RepositoryResult.Error -> {
                // The error code and body are only logged, and the Error event carries just the
                // notification id.
                TmoLog.e("<TmoAppWeb> PDF file download failed - errorCode=${value.errorCode} errorBody=${value.errorBody}")
                viewModel.pdfDownloadEventLiveData.value =
                    HomeActivityViewModel.PdfDownloadEvent.Error(notificationId)
            }
        }
    }
}
