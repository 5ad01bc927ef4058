/*
 * Fetches error-screen content from the SIM swap repository and exposes it as a three-way state
 * that a screen can observe. Both loaders collect the same content flow and set Loading when
 * collection starts. Each keeps only the field it needs from a successful result. Repository
 * errors and thrown exceptions go to handleError or handleException, and this class leaves the
 * state unchanged in those cases.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.ErrorNoWiFiConnectionContent
import com.valsaro.coredata.inspectororange.model.ErrorScreenContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ErrorFragmentViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {
    /**
     * Starts at Loading, so observers get a value before any fetch begins.
     */
    private val mutableState = MutableLiveData<State>(State.Loading)

    val state: LiveData<State> = mutableState

    /**
     * Each call launches a new collection, so calling it twice runs two collectors that both write
     * the state.
     */
    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, true) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, true)
                        is RepositoryResult.Success -> mutableState.value =
                            State.ReadyErrorScreenContent(result.data.errorScreen)
                    }
                }
        }
    }

    /**
     * Collects the same flow as getData but keeps the no-Wi-Fi content on success.
     */
    fun getWifiData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { handleException(it, true) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, true)
                        is RepositoryResult.Success -> mutableState.value =
                            State.ReadyNoWiFiContent(result.data.errorNoWifiConnection)
                    }
                }
        }
    }

    /**
     * Passes the optional failure text straight to analytics without touching the state.
     */
    fun reportScreenRender(apiFailureObject: String?) {
        inspectorOrangeAnalytics.reportAPIFailureScreen(apiFailureObject)
    }

    /**
     * Sealed, so a when over the state can be exhaustive without an else branch.
     */
    sealed class State {
        object Loading : State()

        data class ReadyErrorScreenContent(
            val content: ErrorScreenContent
        ) : State()

        data class ReadyNoWiFiContent(
            val content: ErrorNoWiFiConnectionContent
        ) : State()
    }
}
