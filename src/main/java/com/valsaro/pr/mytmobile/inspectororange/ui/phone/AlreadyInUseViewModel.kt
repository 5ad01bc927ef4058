/*
 * Loads the content for the SIM-already-in-use screen from the repository as soon as the view
 * model is created and exposes it as LiveData. Each fetch sets the state to Loading and then to
 * Ready with the returned content, while errors go to the base class handlers instead.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.AlreadyInUseSIMContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AlreadyInUseViewModel(
    private val repository: SimSwapRepository,
) : InspectorOrangeBaseViewModel() {

    /**
     * Starting at Loading lets observers show a loading state before the first result arrives.
     */
    private val stateData = MutableLiveData<State>(State.Loading)
    /**
     * A read-only view, so only this class can change the state.
     */
    val state = stateData as LiveData<State>

    sealed class State {
        object Loading : State()
        data class Ready(val content: AlreadyInUseSIMContent?) : State()
    }

    init {
        getData()
    }

    /**
     * Calling this again re-fetches; each call starts a new collection in viewModelScope.
     */
    fun getData() {
        viewModelScope.launch {
            repository
                .getContent()
                .onStart { stateData.value = State.Loading }
                .catch { handleException(it, false) }
                .collect {
                    // An Error result is passed to the base handler, like exceptions caught
                    // upstream, so the state keeps its last value.
                    when (it) {
                        is RepositoryResult.Error -> handleError(it, false)
                        is RepositoryResult.Success -> stateData.value = State.Ready(it.data.alreadyInUseSIM)
                    }
                }
        }
    }

    fun reportScreenRender() {
        inspectorOrangeAnalytics.reportSIMReservedScreen()
    }
}
