package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.inspectororange.model.HavePhysicalSIMContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class HavePhysicalSIMViewModel(
    val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading, so an observer sees the loading state before the first fetch has emitted
     * anything.
     */
    val mutableState = MutableLiveData<State>(State.Loading)
    /**
     * The same object as mutableState, exposed only through the read-only LiveData type.
     */
    val state: LiveData<State> = mutableState

    fun getData() {
        viewModelScope.launch {
            // Errors from the repository flow are passed to handleException with false, and
            // collection runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            repository.getContent()
                .catch { handleException(it, false) }
                .onStart {
                    // Resets to Loading on every getData call, so a retry shows loading again
                    // before new content arrives.
                    mutableState.value = State.Loading
                }
                .collect(ResultCollector(this@HavePhysicalSIMViewModel))
        }
    }

    // Loads the content as soon as the view model is created
    init {
        getData()
    }

    /**
     * Only Loading and Ready exist here, so failures reach the screen through handleException
     * rather than through this state.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val content: HavePhysicalSIMContent) : State()
    }
}
