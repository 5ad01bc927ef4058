/*
 * Loads content for downloading an eSIM profile to another device and publishes it as LiveData.
 * Construction starts a load, and results pass through SimSwapResultCollector, which writes Ready
 * back into mutableState.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.DownloadESimProfileMoreOptionsContent
import com.valsaro.coredata.inspectororange.model.DownloadPhoneESimProfileContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DownloadProfileForOtherDeviceViewModel(
    private val repository: SimSwapRepository,
) : InspectorOrangeBaseViewModel() {
    /**
     * Internal so SimSwapResultCollector can set Ready. It starts as Loading, so observers get a
     * value at once.
     */
    internal val mutableState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // Each call first resets state to Loading. Thrown exceptions go to handleException,
            // not to the collector.
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, false) }
                .collect(SimSwapResultCollector(this@DownloadProfileForOtherDeviceViewModel))
        }
    }

    sealed class State {
        object Loading : State()
        data class Ready(val content: DownloadPhoneESimProfileContent?, val moreOptionsContent: DownloadESimProfileMoreOptionsContent?) : State()
    }
}
