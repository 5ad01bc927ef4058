/*
 * Loads the insert-SIM screen content from the repository and exposes it to the UI as LiveData
 * state. The state starts as Loading, a fetch runs when the view model is created, and the state
 * becomes Ready when the repository flow emits a success. Thrown exceptions and error results go
 * to the base class handlers with false, and this class sets no state for them.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.inspectororange.model.InsertSimCardContent
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class InsertSIMInfoViewModel(
    private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * There is no error case, so after a failure the state stays Loading unless the base class
     * handlers change it.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val content: InsertSimCardContent) : State()
    }

    private val mutableState: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State>
        get() = mutableState

    init {
        getData()
    }

    /**
     * Each call starts a new collection, and onStart sets Loading again before anything is
     * emitted.
     */
    fun getData() {
        viewModelScope.launch {
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { cause -> handleException(cause, false) }
                .collect { result -> handleResult(result) }
        }
    }

    /**
     * Only the insertSimCard part of a successful response is kept.
     */
    private fun handleResult(result: RepositoryResult<SimSwapContentResponse, DabApiError>) {
        when (result) {
            is RepositoryResult.Error -> handleError(result, false)
            is RepositoryResult.Success -> mutableState.value = State.Ready(result.data.insertSimCard)
        }
    }

    /**
     * Passes the screen-render report to the analytics object inherited from the base class.
     */
    fun reportScreenRender() = inspectorOrangeAnalytics.reportInsertSIMScreen()

}
