/*
 * Loads the eSIM download options content from the SIM swap repository and exposes it as
 * observable state. Each fetch first sets Loading, and on success sets Ready with the options
 * taken from the response. Errors go to the base class handlers, and because this state is
 * private, it stays Loading after a failure.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.DownloadESimProfileMoreOptionsContent
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class DownloadProfileWaysViewModel(private val repository: SimSwapRepository) : InspectorOrangeBaseViewModel() {

    /**
     * Starts as Loading, so observers see loading before the first fetch emits.
     */
    private val mutableState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    sealed class State {
        object Loading : State()
        /**
         * Content is nullable, so observers of Ready must handle a missing options section.
         */
        data class Ready(val content: DownloadESimProfileMoreOptionsContent?) : State()
    }

    /**
     * Fetching starts on construction, and later getData calls refetch and show Loading again.
     */
    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // The catch operator only sees exceptions thrown upstream by the repository flow, not
            // exceptions thrown inside collect.
            repository.getContent()
                .onStart { mutableState.value = State.Loading }
                .catch { e -> handleException(e, false) }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Error -> handleError(result, false)
                        is RepositoryResult.Success -> {
                            // Takes the success data as a SimSwapContentResponse and keeps only
                            // its eSIM download options.
                            mutableState.value = State.Ready(
                                content = (result.data as SimSwapContentResponse).downloadESimProfileMoreOptions
                            )
                        }
                    }
                }
        }
    }
}
