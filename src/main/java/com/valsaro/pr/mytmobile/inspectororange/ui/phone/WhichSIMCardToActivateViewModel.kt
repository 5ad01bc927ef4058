/*
 * Loads the SIM-type selection content from the repository, exposes it to the screen as LiveData
 * state, and forwards the screen's actions to analytics. Loading starts on creation: a coroutine
 * collects the repository flow, and each success replaces the state with Ready. Errors and thrown
 * exceptions go to the base-class handlers and do not change the state.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.SelectPhoneSimTypeContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WhichSIMCardToActivateViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading so observers get a value before the first result arrives.
     */
    private val mutableState: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> = mutableState

    init {
        getData()
    }

    /**
     * Each call starts a separate collection in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    fun getData() {
        viewModelScope.launch {

            repository.getContent()
                .catch { ex ->
                    handleException(ex, false)
                }
                .collect {
                    // Result types other than Error and Success are ignored.
                    if (it is RepositoryResult.Error) {
                        handleError(it, false)
                    } else if (it is RepositoryResult.Success) {
                        TmoLog.d("<InspectorOrange> result: ${it.data.selectPhoneSimType}")
                        // Setting value directly is allowed because viewModelScope collects on the
                        // main dispatcher.
                        mutableState.value = State.Ready(it.data.selectPhoneSimType)
                    }
                }
        }
    }

    fun reportESIMActivation() {
        inspectorOrangeAnalytics.reportContinueButtonESimActivation()

    }

    fun reportPSIMActivation() {
        inspectorOrangeAnalytics.reportContinueButtonPSimActivation()

    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportActivationSelectionScreen()

    }

    /**
     * Failures have no state of their own, so after an error the state stays Loading or the last
     * Ready.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val content: SelectPhoneSimTypeContent) : State()

    }
}
