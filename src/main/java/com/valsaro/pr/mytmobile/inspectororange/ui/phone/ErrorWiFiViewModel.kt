/*
 * Loads the content for the no-Wi-Fi screen from the repository and publishes it through LiveData.
 * Loading starts at construction, each load first resets the state to Loading, and failures are
 * passed to handleException rather than emitted as a state.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.ErrorNoWiFiConnectionContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@StabilityInferred(parameters = 0)
class ErrorWiFiViewModel(private val repository: SimSwapRepository) :
    InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading so an observer never sees an empty value; only the read-only state is
     * exposed outside.
     */
    internal val mutableState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // Each call starts a new collection in viewModelScope, which is cancelled when the
            // view model is cleared.
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { throwable -> handleException(throwable, false) }
                .collect(ResultCollector(this@ErrorWiFiViewModel))
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportPleaseConnectToWifiScreen()
    }

    sealed class State {
        object Loading : State()
        data class Ready(val content: ErrorNoWiFiConnectionContent?) : State()
    }
}
