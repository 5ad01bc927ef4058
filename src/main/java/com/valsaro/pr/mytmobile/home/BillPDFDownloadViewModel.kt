/*
 * Downloads a bill PDF through the repository and reports the outcome through two state flows, one
 * for UI flags and one for the download result. fetchPdfBillData starts a coroutine in
 * viewModelScope and collects the repository flow. Each Success or Error result becomes a
 * PdfDownloadEvent, and isFetchingData is set to false. Exceptions thrown upstream are caught and
 * turned into an Error event in the same way. isPdfFileCreated is called separately to record that
 * the file was written, and nothing here sets isFetchingData to true.
 */
package com.valsaro.pr.mytmobile.home

import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.BaseNavigator
import com.valsaro.pr.mytmobile.common.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.component.inject

class BillPDFDownloadViewModel : BaseViewModel<BaseNavigator>() {
    /**
     * Koin resolves this lazily on first access, which happens inside the launched coroutine.
     */
    val braavosRepository: BraavosRepository by inject()

    val mutableUiState = MutableStateFlow(UIState())

    /**
     * Read-only view of mutableUiState; every change here is a copy of the previous UIState with
     * one flag changed.
     */
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    /**
     * Starts as an empty Success (null body, empty file name), so collectors get a value at once
     * and must skip it until responseBody is set; a failed download sets an Error.
     */
    private val mutablePdfDownloadEvent = MutableStateFlow<PdfDownloadEvent>(PdfDownloadEvent.Success())
    val pdfDownloadEvent : StateFlow<PdfDownloadEvent> = mutablePdfDownloadEvent.asStateFlow()

    //api call
    fun fetchPdfBillData(
        documentId: String,
        system: String,
        type: String,
        fileName: String
    ) {
        viewModelScope.launch {

            // catch only handles exceptions from the upstream getBillPdf flow; an exception thrown
            // inside the emit body below is not caught here and propagates to the launched
            // coroutine.
            braavosRepository.getBillPdf(documentId, system, type)
                .catch { e ->
                    mutablePdfDownloadEvent.value = PdfDownloadEvent.Error(e.toString())
                    mutableUiState.update { oldState ->
                        oldState.copy(isFetchingData = false)
                    }
                    TmoLog.e("<NativePdfDownload> Download PDF API exception: $e")
                }.collect(object :
                    FlowCollector<RepositoryResult<ResponseBody, CommonApiError>> {
                    override suspend fun emit(
                        value: RepositoryResult<ResponseBody, CommonApiError>
                    ) {
                        // Success and Error are tested separately, so any other RepositoryResult
                        // subtype leaves both flows unchanged.
                        if (value is RepositoryResult.Success) {
                            TmoLog.d("<NativePdfDownload> PDF file successfully downloaded")
                            mutablePdfDownloadEvent.value =
                                PdfDownloadEvent.Success(responseBody = value.data, fileName = fileName)

                            mutableUiState.update { oldState ->
                                oldState.copy(isFetchingData = false)
                            }
                            TmoLog.d("<NativePdfDownload> PDF file ${value.data.byteStream()} $documentId $system $type")
                        }
                        // Errors set an Error event before the fetching flag is cleared, as a
                        // Success does.
                        if (value is RepositoryResult.Error) {
                            TmoLog.e("<NativePdfDownload> PDF file download failed - errorCode=${value.errorCode} errorBody=${value.errorBody}")
                            // Two failures with the same errorCode give equal Error values, so
                            // StateFlow does not emit the second one again.
                            mutablePdfDownloadEvent.value = PdfDownloadEvent.Error("${value.errorCode}")
                            mutableUiState.update { oldState ->
                                oldState.copy(isFetchingData = false)
                            }
                        }
                    }

                })
        }
    }

    /**
     * Only ever sets the flag to true; nothing in this class resets it.
     */
    fun isPdfFileCreated() {
        mutableUiState.update { oldState ->
            oldState.copy(isPdfFileCreated = true)
        }
    }

    sealed class PdfDownloadEvent : UIEvent(){
        /**
         * The default values form the placeholder event that seeds mutablePdfDownloadEvent.
         */
        data class Success (val responseBody: ResponseBody? = null, val fileName: String = ""): PdfDownloadEvent()
        data class Error (val message : String) : PdfDownloadEvent()
    }
}
