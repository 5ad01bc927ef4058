/*
 * Loads physical-SIM activation content from the SIM swap repository as soon as the view model is
 * built and exposes it as a Loading-then-Ready state. ResultCollector writes the Ready state, and
 * exceptions thrown by the flow go to the base class handler.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.ActivatePhysicalSIMContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ActivatePhysicalSimCardViewModel(
    val repository : SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading, so observers have a value before the first emission; ResultCollector
     * writes to it directly, while screens read the state view.
     */
    val stateLiveData = MutableLiveData<State>(State.Loading)

    val state: LiveData<State> = stateLiveData

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .catch { handleException(it, false) }
                .collect(ResultCollector(this@ActivatePhysicalSimCardViewModel))
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportActivationSelectionScreen()
    }

    sealed class State {
        object Loading : State()
        data class Ready(val content: ActivatePhysicalSIMContent) : State()
    }
}
