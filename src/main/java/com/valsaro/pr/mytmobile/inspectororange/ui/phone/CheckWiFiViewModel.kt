/*
 * Loads the content for the Wi-Fi check screen and exposes it as LiveData. Building the view model
 * starts a repository fetch, the state goes back to Loading when collection begins, and each
 * successful result becomes Ready holding the phoneWifiCheck part. Errors and thrown exceptions go
 * to the base class handlers and leave the state unchanged.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.PhoneWifiCheckContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CheckWiFiViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    sealed class State {
        object Loading : State()
        /**
         * The content may be null, so Ready does not always mean there is something to show.
         */
        data class Ready(val content: PhoneWifiCheckContent?) : State()
    }

    private val mutableState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    init {
        getData()
    }

    /**
     * Each call launches a new collection in viewModelScope, which emits Loading again before any
     * result arrives.
     */
    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, false) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, false)
                        is RepositoryResult.Success -> mutableState.value = State.Ready(result.data.phoneWifiCheck)
                    }
                }
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportConnectedToWifiScreen()
    }

}
