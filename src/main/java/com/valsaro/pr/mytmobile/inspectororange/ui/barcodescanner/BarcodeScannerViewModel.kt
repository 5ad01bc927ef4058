/*
 * Loads the scan-code screen content from SimSwapRepository and exposes it as LiveData holding
 * either Loading or Ready. Loading starts from init, so content is requested as soon as the view
 * model is created. The flow sets Loading when collection begins and sends exceptions to
 * handleException. Each emitted result goes to ResultCollector, which sets Ready or reports the
 * error.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.ScanCodeContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class BarcodeScannerViewModel(private val repository: SimSwapRepository) : InspectorOrangeBaseViewModel() {

    sealed class State {
        object Loading : State()
        data class Ready(val content: ScanCodeContent) : State()
    }

    /**
     * Kept public so ResultCollector can set Ready; state exposes the same object as read-only
     * LiveData.
     */
    val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    init {
        getContent()
    }

    fun getContent() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { e -> handleException(e, false) }
                .collect(ResultCollector(this@BarcodeScannerViewModel))
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportScanEIDScreen()
    }
}
